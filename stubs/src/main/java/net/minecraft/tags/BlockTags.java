// Stand-in of the game's block tags, for running the mod outside the game.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LEAVES = new TagKey<>(Identifier.withDefaultNamespace("leaves"), b -> b.name().endsWith("_leaves"));
    public static final TagKey<Block> IMPERMEABLE = new TagKey<>(Identifier.withDefaultNamespace("impermeable"),
            b -> b.name().equals("glass") || b.name().endsWith("stained_glass"));

    private BlockTags() {}
}
