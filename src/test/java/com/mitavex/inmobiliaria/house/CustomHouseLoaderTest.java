/*
 * Checks that schematics copied into the loader's folder become catalog designs after a reload. A
 * JSON sidecar with the same base name supplies the name, description, tier and front, and the
 * blocks are turned to match that front. The second test expects a reload to keep loading after
 * some files fail. It reports each failure as one line that starts with the file name.
 */
package com.mitavex.inmobiliaria.house;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class CustomHouseLoaderTest {

    @Test
    void sidecarGivesNameTierAndFrontAndTurnsTheBlocksWithTheHouse() throws Exception {
        TestGame.start(0);
        // The sidecar is paired with the schematic by base name, ala, and the design id becomes
        // custom_ala.
        Files.copy(TestGame.customHouse("ala.schem"), CustomHouseLoader.folder().resolve("ala.schem"));
        Files.writeString(CustomHouseLoader.folder().resolve("ala.json"), """
                {"name": "Ala Este", "description": "Dos filas", "tier": "sencilla", "front": "east"}""");
        // Report holds the number of files loaded and the error lines, so (1, empty) means the
        // schematic and its sidecar were both accepted.
        assertEquals(new CustomHouseLoader.Report(1, List.of()), CustomHouseLoader.reload());

        HouseDesign design = HouseCatalog.byId("custom_ala");
        assertEquals("Ala Este", design.name().getString());
        assertEquals("Dos filas", design.description().getString());
        assertEquals(HouseDesign.Tier.SIMPLE, design.tier());
        Blueprint blueprint = design.blueprint();
        // A quarter turn swaps the footprint, so the file measured 4 along x and 2 along z. Its
        // corner 0,0 lands at x 1, the last column of the 2-wide result.
        assertEquals(2, blueprint.sizeX());
        assertEquals(4, blueprint.sizeZ());
        assertEquals(8, blueprint.blockCount());
        // The stair at the file's corner 0,0,0 faced south; turned a quarter clockwise it faces west.
        assertEquals(Blocks.OAK_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST),
                blueprint.get(1, 0, 0));
    }

    @Test
    void emptyAndClashingFilesAreReportedWhileTheOthersLoad() throws Exception {
        TestGame.start(0);
        for (String name : List.of("vacia.schem", "caseta.nbt")) {
            Files.copy(TestGame.customHouse(name), CustomHouseLoader.folder().resolve(name));
        }
        // Copying ala.schem under the name caseta.schem gives two files with base name caseta,
        // both claiming custom_caseta.
        Files.copy(TestGame.customHouse("ala.schem"), CustomHouseLoader.folder().resolve("caseta.schem"));
        CustomHouseLoader.Report report = CustomHouseLoader.reload();
        assertEquals(1, report.loaded());
        // Both failures are listed while caseta.nbt still loads, and the test fixes this order of
        // the lines.
        assertEquals(List.of("caseta.schem: another file already uses the id custom_caseta",
                "vacia.schem: the schematic has no blocks"), report.errors());
        // Four blocks shows that the kept design is the nbt one, not the eight-block ala copy.
        assertEquals(4, HouseCatalog.byId("custom_caseta").blueprint().blockCount());
        // The loader still writes vacia.json even though its schematic was refused.
        assertTrue(Files.exists(CustomHouseLoader.folder().resolve("vacia.json")));
    }
}
