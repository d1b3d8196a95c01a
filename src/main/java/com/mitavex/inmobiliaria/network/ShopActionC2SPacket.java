/*
 * Client-to-server shop request naming an action, a realtor entity id, a house id and a price,
 * handed to ShopService on the main thread. The price uses ShopSyncS2CPacket's price helpers, so
 * both packets share one price layout. It travels with every action, though ShopService only reads
 * it for SET_PRICE.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.price.Price;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Cliente -> servidor: acción del jugador en la tienda. */
public record ShopActionC2SPacket(ShopActionC2SPacket.Action action, int entityId, String houseId, Price price)
        implements CustomPacketPayload {

    /** Acción solicitada por el jugador. */
    public enum Action {
        /** Comprar la casa seleccionada. */
        BUY,
        /** Cambiar el precio (requiere {@link ShopService#canEditPrices(ServerPlayer)}). */
        SET_PRICE,
        /** Resetear el precio al valor por defecto. */
        RESET_PRICE
    }

    public static final Type<ShopActionC2SPacket> TYPE = new Type<>(InmobiliariaMod.id("shop_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopActionC2SPacket> STREAM_CODEC = StreamCodec.ofMember(
            ShopActionC2SPacket::encode, ShopActionC2SPacket::decode);

    /**
     * Order is action, entity id, house id up to 64 characters, then price; decode reads in the
     * same order.
     */
    private void encode(RegistryFriendlyByteBuf buf) {
        buf.writeEnum(action);
        buf.writeVarInt(entityId);
        buf.writeUtf(houseId, 64);
        ShopSyncS2CPacket.writePrice(buf, price);
    }

    private static ShopActionC2SPacket decode(RegistryFriendlyByteBuf buf) {
        return new ShopActionC2SPacket(buf.readEnum(Action.class), buf.readVarInt(),
                buf.readUtf(64), ShopSyncS2CPacket.readPrice(buf));
    }

    @Override
    public Type<ShopActionC2SPacket> type() {
        return TYPE;
    }

    public static void handle(ShopActionC2SPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Packets without a server player are dropped; all checks on the request happen in
            // ShopService.
            if (context.player() instanceof ServerPlayer player) {
                ShopService.handle(player, packet);
            }
        });
    }
}
