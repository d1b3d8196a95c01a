// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The player on the client; sync() copies what the server would send: place, facing, items and game mode. */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Level level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
        sync();
    }

    public void sync() {
        snapTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        for (int slot = 0; slot < getInventory().getContainerSize(); slot++) {
            getInventory().setItem(slot, serverPlayer.getInventory().getItem(slot).copy());
        }
        getInventory().setSelectedSlot(serverPlayer.getInventory().getSelectedSlot());
        setGameMode(serverPlayer.gameMode());
        setPermissions(serverPlayer.permissions());
    }
}
