/*
 * Lets a creative or gamemaster player place a prebuilt office and its realtor by using the item
 * on a block. useOn does the work only on the server: it checks the player, picks a rotation from
 * the player's facing and derives the blueprint origin from the clicked block. It then asks
 * BlueprintPlacer.checkArea whether the area fits before calling buildOffice. buildOffice places
 * the blocks and spawns the realtor at the blueprint's NPC_LOCAL position, converted with the same
 * origin and rotation so the realtor lands at the same spot relative to the building.
 */
package com.mitavex.inmobiliaria.item;

import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Rotation;

/**
 * Builds a realty office with its realtor where used. Only creative players or players with gamemaster
 * permission may use it; outside creative the item is consumed.
 */
public class OfficeSummonerItem extends Item {

    public OfficeSummonerItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.summoner.line1")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.summoner.line2")
                .withStyle(ChatFormatting.YELLOW));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client reports success without doing anything, leaving placement, item use and
        // messages to the server side.
        if (context.getLevel().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // A use that has no server player, or that happens outside a server level, returns PASS
        // and changes nothing.
        if (!(context.getPlayer() instanceof ServerPlayer player)
                || !(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.PASS;
        }
        // Either creative mode or gamemaster permission is enough to pass; a gamemaster outside
        // creative still has the item consumed further down.
        if (!player.isCreative() && !player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)) {
            player.sendSystemMessage(Component.translatable("message.inmobiliaria.summoner.no_permission")
                    .withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        Blueprint blueprint = OfficeBlueprint.get();
        Rotation rotation = BlueprintPlacer.rotationFacingViewer(player.getDirection());
        BlockPos origin = blueprint.originForFront(context.getClickedPos(), rotation);
        // checkArea works on the same origin and rotation that will be built; a non-null result is
        // the message explaining why the office cannot go there, and in that case nothing is built
        // or consumed.
        Component problem = BlueprintPlacer.checkArea(level, player, blueprint, origin, rotation);
        if (problem != null) {
            player.sendSystemMessage(problem.copy().withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // The office is built before the item is consumed, and only creative mode keeps the item.
        buildOffice(level, origin, rotation);
        if (!player.isCreative()) {
            context.getItemInHand().shrink(1);
        }
        // Passing a null player makes the level-up sound play for every nearby player, the user
        // included, at pitch 1.2.
        level.playSound(null, context.getClickedPos(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 1.2F);
        player.sendSystemMessage(Component.translatable("message.inmobiliaria.office_built")
                .withStyle(ChatFormatting.GREEN));
        return InteractionResult.SUCCESS;
    }

    /** Places the office blueprint and spawns its realtor. */
    public static void buildOffice(ServerLevel level, BlockPos origin, Rotation rotation) {
        // buildOffice runs no area check of its own; useOn calls checkArea before reaching it.
        Blueprint blueprint = OfficeBlueprint.get();
        BlueprintPlacer.place(level, blueprint, origin, rotation);
        BlockPos npc = Blueprint.toWorld(origin, rotation,
                OfficeBlueprint.NPC_LOCAL.getX(), OfficeBlueprint.NPC_LOCAL.getY(), OfficeBlueprint.NPC_LOCAL.getZ());
        RealtorEntity.spawn(level, npc, rotation, EntitySpawnReason.SPAWN_ITEM_USE);
    }
}
