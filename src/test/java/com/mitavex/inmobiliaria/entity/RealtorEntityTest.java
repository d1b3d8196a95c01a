/*
 * Spawns a realtor near a fresh player and checks how it reacts: only a main-hand right-click
 * greets and opens the shop, it cannot be moved, player attacks hurt it only in creative mode, and
 * loading removes one particular custom name while keeping others.
 */
package com.mitavex.inmobiliaria.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.client.ShopScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RealtorEntityTest {

    static RealtorEntity spawnNear(ServerPlayer player) {
        RealtorEntity.spawn(player.level(), new BlockPos(0, -60, 3), Rotation.NONE, EntitySpawnReason.COMMAND);
        // Returns the first realtor in the level's entity list, failing the test if the spawn
        // added none.
        return (RealtorEntity) player.level().entities.stream().filter(RealtorEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void rightClickWithTheMainHandGreetsAndOpensTheShop() {
        ServerPlayer player = TestGame.start(0);
        RealtorEntity realtor = spawnNear(player);
        // An off-hand interaction must do nothing, so no screen opens.
        realtor.interact(player, InteractionHand.OFF_HAND);
        assertNull(Minecraft.getInstance().gui.screen());

        realtor.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Realtor: Welcome! Have a look at our houses."), TestGame.text(player.messages));
        assertTrue(Minecraft.getInstance().gui.screen() instanceof ShopScreen);
    }

    @Test
    void staysPutIsHurtOnlyByCreativePlayersAndDropsTheLegacyName() {
        ServerPlayer player = TestGame.start(0);
        RealtorEntity realtor = spawnNear(player);
        Vec3 start = realtor.position();
        // A player move, a push and a tick must all leave the realtor where it spawned.
        realtor.move(MoverType.PLAYER, new Vec3(1, 0, 0));
        realtor.push(1, 0.5, 1);
        realtor.tick();
        assertEquals(start, realtor.position());

        DamageSource attack = new DamageSource(new DamageType("player"), player);
        // A player attack in the starting game mode is rejected, while a genericKill source with
        // no attacker still hurts it.
        assertFalse(realtor.hurtServer(player.level(), attack, 5));
        assertTrue(realtor.hurtServer(player.level(), new DamageSource(new DamageType("genericKill"), null), 5));
        // Switching the same attacker to creative makes the attack land.
        player.setGameMode(GameType.CREATIVE);
        assertTrue(realtor.hurtServer(player.level(), attack, 5));

        realtor.setCustomName(Component.literal("Don Bigotes"));
        // Loading even an empty tag removes the name Don Bigotes, but a different name such as
        // Pepe survives the load.
        realtor.load(ValueInput.of(new CompoundTag()));
        assertNull(realtor.getCustomName());
        realtor.setCustomName(Component.literal("Pepe"));
        realtor.load(ValueInput.of(new CompoundTag()));
        assertEquals("Pepe", realtor.getCustomName().getString());
    }
}
