// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The player on the client, in the client's copy of the level. */
public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
        level.addFreshEntity(this);
    }
}
