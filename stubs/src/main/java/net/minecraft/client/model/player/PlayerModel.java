// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.model.player;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

/** The player body; slim models have the thinner arms. */
public class PlayerModel extends EntityModel<AvatarRenderState> {
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    public boolean slim() { return slim; }
}
