/*
 * Exercises the office summoner by calling the held item's useOn directly on a ground block. It
 * counts realtor entities in the level to tell whether an office was built. One test walks a
 * single player through states in order. First comes survival without permission, which is refused
 * with a chat line. Then permission level 2 builds and uses up one item. Then creative at level 0
 * builds and keeps the item. Last, a summon onto the first office fails.
 */
package com.mitavex.inmobiliaria.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class OfficeSummonerItemTest {

    /**
     * Builds a click on the top face of the ground block, aimed at its centre one block up. The
     * item in the main hand decides what runs.
     */
    private static InteractionResult use(ServerPlayer player, BlockPos ground) {
        UseOnContext context = new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(ground.getX() + 0.5, ground.getY() + 1, ground.getZ() + 0.5), Direction.UP, ground, false));
        return player.getMainHandItem().getItem().useOn(context);
    }

    private static long realtors(ServerPlayer player) {
        // Each built office is expected to add exactly one realtor, so this count stands for the
        // number of offices built.
        return player.level().entities.stream().filter(RealtorEntity.class::isInstance).count();
    }

    @Test
    void gameMastersAndCreativePlayersBuildTheOfficeAndOnlyCreativeKeepsTheItem() {
        ServerPlayer player = TestGame.start(0);
        player.getInventory().setItem(0, new ItemStack(ModItems.OFFICE_SUMMONER.get(), 2));
        // Survival with default permissions is refused before anything is spawned.
        assertEquals(InteractionResult.FAIL, use(player, new BlockPos(0, -61, 4)));
        assertEquals(List.of("Only game masters and creative players may summon the office."), TestGame.text(player.messages));
        assertEquals(0, realtors(player));

        // Level 2 is enough here. The stack goes from 2 to 1 because the player is still in
        // survival.
        player.setPermissions(new PermissionSet(2));
        assertEquals(InteractionResult.SUCCESS, use(player, new BlockPos(0, -61, 4)));
        assertEquals(1, realtors(player));
        assertEquals(1, player.getMainHandItem().getCount());

        player.setGameMode(GameType.CREATIVE);
        // Permissions are dropped after switching to creative, so this success rests on creative
        // mode alone. x 200 keeps the second office clear of the first.
        player.setPermissions(new PermissionSet(0));
        assertEquals(InteractionResult.SUCCESS, use(player, new BlockPos(200, -61, 4)));
        assertEquals(2, realtors(player));
        assertEquals(1, player.getMainHandItem().getCount());
        // Built over the first office: its blocks are in the way, nothing is built.
        assertEquals(InteractionResult.FAIL, use(player, new BlockPos(0, -61, 4)));
        // Only the start of the message is checked; the second argument prints the whole line if
        // the check fails.
        assertTrue(player.messages.getLast().getString().startsWith("A container is in the way"), player.messages.getLast().getString());
        // The refused build added no third realtor.
        assertEquals(2, realtors(player));
    }
}
