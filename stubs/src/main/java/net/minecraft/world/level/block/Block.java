// Stand-in of the game's Block: a named block whose state properties and shape follow its registry name,
// for running the mod outside the game.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_KNOWN_SHAPE = 16;

    private final String name;
    private final List<Property<?>> properties = new ArrayList<>();
    private final BlockState defaultState;

    /**
     * State properties here come from the name's suffix or exact match, while in the game each
     * block class declares its own state definition, so a name outside these patterns gets no
     * properties.
     */
    public Block(String name) {
        this.name = name;
        if (endsWith("_stairs")) add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.HALF);
        if (endsWith("_slab")) add(BlockStateProperties.SLAB_TYPE);
        if (endsWith("_door")) add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.DOUBLE_BLOCK_HALF,
                BlockStateProperties.DOOR_HINGE);
        if (endsWith("_bed")) add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.BED_PART);
        if (endsWith("_log") || endsWith("_pillar") || endsWith("bamboo_block") || endsWith("hay_block")) add(BlockStateProperties.AXIS);
        if (endsWith("_leaves")) add(BlockStateProperties.PERSISTENT);
        if (endsWith("lantern") && !endsWith("sea_lantern")) add(BlockStateProperties.HANGING);
        if (is("lilac", "peony", "rose_bush")) add(BlockStateProperties.DOUBLE_BLOCK_HALF);
        if (is("furnace", "smoker", "campfire")) add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.LIT);
        if (endsWith("candle")) add(BlockStateProperties.LIT);
        if (endsWith("_fence_gate") || is("chest", "ladder", "wall_torch", "lectern", "grindstone")) add(BlockStateProperties.HORIZONTAL_FACING);
        if (is("barrel", "end_rod", "amethyst_cluster")) add(BlockStateProperties.FACING);
        if (is("wheat")) add(BlockStateProperties.AGE_7);
        BlockState state = new BlockState(this, java.util.Map.of());
        for (Property<?> property : properties) state = state.withFirst(property);
        this.defaultState = state;
    }

    private boolean endsWith(String suffix) { return name.endsWith(suffix); }
    private boolean is(String... names) { return List.of(names).contains(name); }
    private void add(Property<?>... added) { properties.addAll(List.of(added)); }

    public String name() { return name; }
    public List<Property<?>> properties() { return properties; }
    public BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() { return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.'); }

    public boolean isAir() { return is("air", "cave_air", "void_air"); }
    public boolean isFluid() { return is("water", "lava"); }
    /** Plants, torches and fluids that nothing collides with. */
    public boolean noCollision() {
        return isAir() || isFluid() || endsWith("torch") || endsWith("mushroom") || endsWith("tulip") || is("poppy", "dandelion",
                "allium", "azure_bluet", "oxeye_daisy", "cornflower", "lilac", "peony", "rose_bush", "wheat", "sugar_cane", "short_grass");
    }
    /** Whether the block fills its whole cell, which is true of plain cubes only. */
    public boolean fullCube() {
        // Fullness is judged from the name instead of the game's shapes. Any name containing a
        // listed part is not full, except bamboo names ending in _block or containing planks or
        // mosaic. So bamboo_planks counts as full while plain bamboo does not.
        if (noCollision()) return false;
        for (String part : new String[]{"_stairs", "_slab", "_door", "_fence", "_fence_gate", "_wall", "pane", "bars", "carpet",
                "_bed", "lantern", "potted_", "campfire", "candle", "cake", "chest", "lectern", "grindstone", "brewing_stand",
                "cauldron", "composter", "enchanting_table", "end_rod", "ladder", "amethyst_cluster", "lily_pad", "farmland",
                "dirt_path", "bamboo"}) {
            if (name.contains(part) && !(part.equals("bamboo") && (name.endsWith("_block") || name.contains("planks") || name.contains("mosaic")))) return false;
        }
        return true;
    }
    public boolean transparent() { return name.contains("glass") || name.endsWith("_leaves") || is("ice"); }
    public boolean hasBlockEntity() {
        return is("chest", "barrel", "furnace", "smoker", "brewing_stand", "lectern", "campfire", "enchanting_table") || endsWith("_bed");
    }

    /** The stand-in keeps states as placed: neighbour shapes are not recomputed. */
    public static BlockState updateFromNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos) { return state; }

    @Override public String toString() { return "Block{" + name + "}"; }
}
