/*
 * Carries a shop snapshot from server to client: the realtor entity id, open and edit flags,
 * per-house prices, wallet availability with both balances, a chat message and a success flag.
 * STREAM_CODEC binds encode and decode, which must walk the fields in exactly the same order
 * because nothing on the wire marks field boundaries. writePrice and readPrice are shared static
 * helpers for the Price fields. On arrival, handle defers the packet to ClientHooks.handleShopSync
 * through the payload context's work queue.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.client.ClientHooks;
import com.mitavex.inmobiliaria.price.Price;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ShopSyncS2CPacket(int entityId, boolean open, boolean canEdit, List<Entry> prices,
        boolean walletAvailable, long normalBalance, long vipBalance, Component message,
        boolean success) implements CustomPacketPayload {
    public static final Type<ShopSyncS2CPacket> TYPE = new Type<>(InmobiliariaMod.id("shop_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSyncS2CPacket> STREAM_CODEC = StreamCodec.ofMember(
            ShopSyncS2CPacket::encode, ShopSyncS2CPacket::decode);

    public record Entry(String houseId, Price price) {}

    /** Upper bound on how many prices encode writes and decode reads. */
    private static final int MAX_PRICES = 512;

    /**
     * Write order is the wire format: decode reads these same fields in this same sequence, so any
     * field added or moved here must be added or moved identically there.
     */
    private void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeBoolean(open);
        buffer.writeBoolean(canEdit);
        // At most MAX_PRICES prices are written, the count decode reads, so the fields after them
        // stay in step.
        List<Entry> sent = prices.subList(0, Math.min(prices.size(), MAX_PRICES));
        buffer.writeVarInt(sent.size());
        for (Entry entry : sent) {
            buffer.writeUtf(entry.houseId());
            writePrice(buffer, entry.price());
        }
        buffer.writeBoolean(walletAvailable);
        buffer.writeVarLong(normalBalance);
        buffer.writeVarLong(vipBalance);
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buffer, message);
        buffer.writeBoolean(success);
    }

    private static ShopSyncS2CPacket decode(RegistryFriendlyByteBuf buffer) {
        int entityId = buffer.readVarInt();
        boolean open = buffer.readBoolean();
        boolean canEdit = buffer.readBoolean();
        // The declared count is capped at 512 before allocating the list, so a declared count of
        // 10000 yields a list sized and filled for 512 entries.
        int size = Math.min(buffer.readVarInt(), MAX_PRICES);
        List<Entry> prices = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            prices.add(new Entry(buffer.readUtf(), readPrice(buffer)));
        }
        boolean walletAvailable = buffer.readBoolean();
        long normalBalance = buffer.readVarLong();
        long vipBalance = buffer.readVarLong();
        Component message = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buffer);
        boolean success = buffer.readBoolean();
        return new ShopSyncS2CPacket(entityId, open, canEdit, prices, walletAvailable,
                normalBalance, vipBalance, message, success);
    }

    /**
     * Layout is three varints, the wallet flag, a varlong amount and the currency enum; readPrice
     * consumes them in the same order, and since writeEnum sends the ordinal, reordering
     * WalletCurrency constants changes what a received value means.
     */
    static void writePrice(FriendlyByteBuf buffer, Price price) {
        buffer.writeVarInt(price.diamonds());
        buffer.writeVarInt(price.gold());
        buffer.writeVarInt(price.emeralds());
        buffer.writeBoolean(price.useWallet());
        buffer.writeVarLong(price.walletAmount());
        buffer.writeEnum(price.walletCurrency());
    }

    static Price readPrice(FriendlyByteBuf buffer) {
        // Decoded values pass through the Price constructor, so the client gets the same clamping
        // as the server; a received diamonds value of 12000 becomes 9999.
        return new Price(buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(),
                buffer.readBoolean(), buffer.readVarLong(), buffer.readEnum(Price.WalletCurrency.class));
    }

    @Override
    public Type<ShopSyncS2CPacket> type() {
        return TYPE;
    }

    public static void handle(ShopSyncS2CPacket packet, IPayloadContext context) {
        // enqueueWork runs the client update on the main thread instead of the network thread that
        // delivered the payload.
        context.enqueueWork(() -> ClientHooks.handleShopSync(packet));
    }
}
