/*
 * Runs the whole showcase tour from the title menu through the loader's main entry and then checks
 * the screenshots it left in the game folder.
 */
package com.mitavex.inmobiliaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.InmobiliariaMod;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** Runs in its own JVM with -Drealestate.showcase=true (see pom.xml). */
class ShowcaseDirectorTest {

    @Test
    void tourStartsFromTheTitleMenuSavesOneScreenshotPerShotAndStopsTheGame() throws Exception {
        assertTrue(ShowcaseDirector.enabled());
        ModLoader.main(new String[] {InmobiliariaMod.class.getName(), "--title"});
        String[] shots = new File(Minecraft.getInstance().gameDirectory, "screenshots").list();
        // Sorting by name makes the overview shot come first and the casona_pizarra shot last, out
        // of 25 files in all.
        Arrays.sort(shots);
        assertEquals(1 + 6 + 18, shots.length);
        assertEquals("realestate_00_overview.png", shots[0]);
        assertEquals("realestate_27_casona_pizarra.png", shots[shots.length - 1]);
    }
}
