// Stand-in of the game's built-in registries, for running the mod outside the game.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Identifier.withDefaultNamespace("air"));
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, null);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = new Registry<>(Registries.STRUCTURE_TYPE, null);
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = new Registry<>(Registries.STRUCTURE_PIECE, null);
    /**
     * Only these six registries exist here, so byKey returns null for any other key, including
     * ones the game's BuiltInRegistries provides.
     */
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>(Map.of(Registries.BLOCK, BLOCK,
            Registries.ITEM, ITEM, Registries.ENTITY_TYPE, ENTITY_TYPE, Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB,
            Registries.STRUCTURE_TYPE, STRUCTURE_TYPE, Registries.STRUCTURE_PIECE, STRUCTURE_PIECE));

    static {
        Blocks.bootstrap();
        Items.bootstrap();
    }

    private BuiltInRegistries() {}

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.get(key); }
}
