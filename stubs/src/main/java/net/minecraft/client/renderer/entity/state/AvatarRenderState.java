// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends LivingEntityRenderState {
    public PlayerSkin skin;
    public boolean showCape = true;
}
