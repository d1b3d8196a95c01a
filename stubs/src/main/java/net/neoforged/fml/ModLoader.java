// Stand-in for the NeoForge loader (not the real NeoForge): does the host's part of loading one mod
// and running it, for use outside the game.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Constructs the mod with its mod bus and posts the loading events in the game's order. main() then
 * either opens a world and runs the lines typed on stdin as the player's commands ("tick" runs one
 * client tick), printing the messages the player gets, or with --title ticks the client from its
 * title menu until something stops it. The system property host.opLevel gives the player's
 * operator level (0 by default).
 */
public final class ModLoader {
    /** What the client setup registered: entity renderers and key mappings. */
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    public static final RegisterKeyMappingsEvent KEY_MAPPINGS = new RegisterKeyMappingsEvent();

    private ModLoader() {}

    public static IEventBus load(Class<?> modClass) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " is not a @Mod class");
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.CREATIVE_MODE_TAB,
                Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (FMLEnvironment.getDist().isClient()) {
            modBus.post(RENDERERS);
            modBus.post(KEY_MAPPINGS);
            modBus.post(new ModelEvent.BakingCompleted());
        }
        return modBus;
    }

    /** Starts a server on flat ground (top block at y -61), logs a player with the operator level in, and ticks once. */
    public static ServerPlayer openWorld(int opLevel) {
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer player = mc.joinWorld(mc.startServer(-61));
        player.setPermissions(new PermissionSet(opLevel));
        mc.tick();
        return player;
    }

    public static void main(String[] args) throws Exception {
        load(Class.forName(args[0]));
        Minecraft mc = Minecraft.getInstance();
        if (List.of(args).contains("--title")) {
            while (mc.isRunning()) mc.tick();
            mc.disconnect();
            return;
        }
        ServerPlayer player = openWorld(Integer.getInteger("host.opLevel", 0));
        print(player.messages, mc.player.messages);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.strip().equals("tick")) mc.tick();
            else mc.getSingleplayerServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
            print(player.messages, mc.player.messages);
        }
        mc.disconnect();
    }

    private static void print(List<Component> server, List<Component> client) {
        for (List<Component> messages : List.of(server, client)) {
            messages.forEach(message -> System.out.println(message.getString()));
            messages.clear();
        }
    }
}
