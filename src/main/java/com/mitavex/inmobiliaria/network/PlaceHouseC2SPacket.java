/*
 * Client-to-server request to build a house from the deed held in a given hand, carrying the house
 * id, the front block position and a rotation count. The server handler trusts little of it: it
 * reads the design from the held item and requires its id to match the one sent, checks the
 * player's distance to the front block, turns the rotation count into a Rotation, and asks the
 * blueprint for the origin. BlueprintPlacer then checks the area before placing, and only after
 * placement is the deed consumed, outside creative, and success reported.
 */
package com.mitavex.inmobiliaria.network;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Cliente -> servidor: coloca el plano de una escritura en el mundo. */
public record PlaceHouseC2SPacket(InteractionHand hand, String houseId, BlockPos front, int rotation)
        implements CustomPacketPayload {

    public static final Type<PlaceHouseC2SPacket> TYPE = new Type<>(InmobiliariaMod.id("place_house"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PlaceHouseC2SPacket> STREAM_CODEC = StreamCodec.ofMember(
            PlaceHouseC2SPacket::encode, PlaceHouseC2SPacket::decode);

    /** Distancia máxima (jugador -> entrada) para colocar una casa. */
    public static final double MAX_DISTANCE = 64.0;

    private void encode(RegistryFriendlyByteBuf buf) {
        // Field order must match decode: hand, house id up to 64 characters, position, rotation.
        buf.writeEnum(hand);
        buf.writeUtf(houseId, 64);
        buf.writeBlockPos(front);
        buf.writeVarInt(rotation);
    }

    private static PlaceHouseC2SPacket decode(RegistryFriendlyByteBuf buf) {
        return new PlaceHouseC2SPacket(buf.readEnum(InteractionHand.class), buf.readUtf(64),
                buf.readBlockPos(), buf.readVarInt());
    }

    @Override
    public Type<PlaceHouseC2SPacket> type() {
        return TYPE;
    }

    public static void handle(PlaceHouseC2SPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The pattern matches bind the server-side player and level that place needs; anything
            // else is ignored.
            if (context.player() instanceof ServerPlayer player && player.level() instanceof ServerLevel level) {
                place(player, level, packet);
            }
        });
    }

    private static void place(ServerPlayer player, ServerLevel level, PlaceHouseC2SPacket packet) {
        ItemStack stack = player.getItemInHand(packet.hand());
        HouseDesign design = HouseDeedItem.design(stack);
        // A held item with no design, or whose design id differs from the packet's, ends silently,
        // so the item in hand decides what is built.
        if (design == null || !design.id().equals(packet.houseId())) {
            return;
        }
        // Distance runs from the centre of the front block's column to the player and is compared
        // with 64 * 64 = 4096, avoiding a square root; a player 70 blocks away gives 4900 and is
        // refused.
        if (player.position().distanceToSqr(packet.front().getX() + 0.5,
                packet.front().getY(), packet.front().getZ() + 0.5) > MAX_DISTANCE * MAX_DISTANCE) {
            player.sendSystemMessage(Component.translatable("message.inmobiliaria.too_far_from_plot")
                    .withStyle(ChatFormatting.RED));
            return;
        }
        // floorMod maps any integer into 0..3, so -1 becomes 3 and 5 becomes 1, indexing
        // Rotation.values() in declaration order.
        Rotation rotation = Rotation.values()[Math.floorMod(packet.rotation(), 4)];
        Blueprint blueprint = design.blueprint();
        // The packet names the entrance block; the blueprint derives from it the origin the
        // structure is placed from under this rotation.
        BlockPos origin = blueprint.originForFront(packet.front(), rotation);

        // A non-null result is the reason placement is refused; it is copied before styling so the
        // returned component is left unchanged.
        Component problem = BlueprintPlacer.checkArea(level, player, blueprint, origin, rotation);
        if (problem != null) {
            player.sendSystemMessage(problem.copy().withStyle(ChatFormatting.RED));
            return;
        }
        BlueprintPlacer.place(level, blueprint, origin, rotation);
        // The deed is consumed only after the blocks are placed, and creative players keep it.
        if (!player.isCreative()) {
            stack.shrink(1);
        }
        // A null player argument makes the sound play for everyone nearby, the placer included.
        level.playSound(null, packet.front(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.sendSystemMessage(Component.translatable("message.inmobiliaria.house_ready", design.name())
                .withStyle(ChatFormatting.GREEN));
    }
}
