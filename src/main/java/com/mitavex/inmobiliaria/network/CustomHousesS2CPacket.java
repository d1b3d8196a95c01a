/*
 * Carries every custom house design that has an encoded blueprint from the server to clients, each
 * as id, name, description, tier ordinal and raw blueprint bytes. fromServer walks the custom
 * catalog and looks each design up in the loader's encoded-blueprint map. sendTo and sendToAll
 * build a fresh packet on every call, so each send reflects the catalog at that moment. The codec
 * writes the list in a fixed field order that encode and decode must keep in step, and handle
 * defers applying the list on the client to ClientHooks.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.client.ClientHooks;
import com.mitavex.inmobiliaria.house.CustomHouseLoader;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sincroniza las casas personalizadas (con su plano) del servidor a los clientes.
 */
public record CustomHousesS2CPacket(List<CustomHousesS2CPacket.Entry> houses) implements CustomPacketPayload {

    public static final Type<CustomHousesS2CPacket> TYPE = new Type<>(InmobiliariaMod.id("custom_houses"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CustomHousesS2CPacket> STREAM_CODEC = StreamCodec.ofMember(
            CustomHousesS2CPacket::encode, CustomHousesS2CPacket::decode);

    /**
     * Upper bound on how many entries encode writes and decode reads, whatever count the stream
     * announces.
     */
    private static final int MAX_HOUSES = 512;
    /**
     * Passed to readByteArray as the largest blueprint accepted: 16 * 1024 * 1024 = 16,777,216
     * bytes.
     */
    private static final int MAX_BLUEPRINT_BYTES = 16 * 1024 * 1024;

    /** Descripción autocontenida de una casa personalizada: metadatos + plano codificado. */
    public record Entry(String id, String name, String description, int tier, byte[] blueprint) {
    }

    /** Construye el paquete con las casas personalizadas del servidor que tienen plano. */
    public static CustomHousesS2CPacket fromServer() {
        List<Entry> entries = new ArrayList<>();
        for (HouseDesign design : HouseCatalog.custom()) {
            byte[] bytes = CustomHouseLoader.encodedBlueprints().get(design.id());
            // Designs without an encoded blueprint are skipped, so the packet can hold fewer
            // entries than the custom catalog.
            if (bytes == null) {
                continue;
            }
            // A null custom description becomes an empty string so encode always has text to
            // write, and the tier travels as its enum ordinal, so both sides need the same
            // constant order.
            entries.add(new Entry(design.id(), design.customName(),
                    design.customDescription() == null ? "" : design.customDescription(),
                    design.tier().ordinal(), bytes));
        }
        return new CustomHousesS2CPacket(entries);
    }

    public static void sendTo(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, fromServer());
    }

    public static void sendToAll() {
        PacketDistributor.sendToAllPlayers(fromServer());
    }

    private void encode(RegistryFriendlyByteBuf buf) {
        // Entry count first, then each entry's fields in the exact order decode reads them; the
        // 128, 256 and 1024 UTF limits must match decode's. At most MAX_HOUSES entries are
        // written, the count decode reads, so no unread entries are left in the payload.
        List<Entry> sent = houses.subList(0, Math.min(houses.size(), MAX_HOUSES));
        buf.writeVarInt(sent.size());
        for (Entry entry : sent) {
            buf.writeUtf(entry.id(), 128);
            buf.writeUtf(entry.name(), 256);
            buf.writeUtf(entry.description(), 1024);
            buf.writeVarInt(entry.tier());
            buf.writeByteArray(entry.blueprint());
        }
    }

    private static CustomHousesS2CPacket decode(RegistryFriendlyByteBuf buf) {
        // A larger announced count is clamped, so a stream announcing 600 houses yields 512
        // entries read.
        int size = Math.min(buf.readVarInt(), MAX_HOUSES);
        List<Entry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates the arguments left to right, which keeps the reads in encode's order:
            // id, name, description, tier, blueprint.
            entries.add(new Entry(buf.readUtf(128), buf.readUtf(256), buf.readUtf(1024),
                    buf.readVarInt(), buf.readByteArray(MAX_BLUEPRINT_BYTES)));
        }
        return new CustomHousesS2CPacket(entries);
    }

    @Override
    public Type<CustomHousesS2CPacket> type() {
        return TYPE;
    }

    public static void handle(CustomHousesS2CPacket packet, IPayloadContext context) {
        // enqueueWork runs the update on the game's main thread instead of inside the handler
        // call.
        context.enqueueWork(() -> ClientHooks.applyCustomHouses(packet));
    }
}
