// Stand-in for the NeoForge loader API (not the real NeoForge): only the members this mod calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The registered payloads and the open connections between server players and client players. A sent
 * payload is written to a buffer with its codec, read back, and handed to the other side's handler.
 */
public final class NetworkRegistry {
    private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient, String version) {}

    private static final Map<Identifier, Entry> PAYLOADS = new HashMap<>();
    private static final Map<ServerPlayer, Player> CONNECTIONS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec,
                         IPayloadHandler<?> handler, boolean toClient, String version) {
        if (PAYLOADS.putIfAbsent(type.id(), new Entry(codec, handler, toClient, version)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    /** Joins a client player to its server player; a null client player ends the connection. */
    public static void connect(ServerPlayer server, Player client) {
        if (client == null) CONNECTIONS.remove(server); else CONNECTIONS.put(server, client);
    }

    public static Set<ServerPlayer> connectedPlayers() { return CONNECTIONS.keySet(); }

    public static ServerPlayer serverPlayerOf(Player client) {
        for (Map.Entry<ServerPlayer, Player> e : CONNECTIONS.entrySet()) if (e.getValue() == client) return e.getKey();
        return null;
    }

    public static void sendToClient(ServerPlayer player, CustomPacketPayload payload) {
        Player client = CONNECTIONS.get(player);
        if (client != null) deliver(payload, true, client);
    }

    public static void sendToServer(Player client, CustomPacketPayload payload) {
        ServerPlayer player = serverPlayerOf(client);
        if (player != null) deliver(payload, false, player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        Entry entry = PAYLOADS.get(payload.type().id());
        if (entry == null || entry.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec) entry.codec()).encode(buffer, payload);
        Object received = entry.codec().decode(buffer);
        ((IPayloadHandler) entry.handler()).handle(received, () -> receiver);
    }
}
