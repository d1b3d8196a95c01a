/*
 * Starts one game with a single custom house file and checks everything startup registers: the log
 * line, the two command roots, the items, creative tab, structure type and piece, the realtor's
 * attributes and renderer, the key mappings, the loaded catalog and the written prices file.
 * Disconnecting afterwards is then expected to drop the custom house and keep only the built-in
 * ones.
 */
package com.mitavex.inmobiliaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.registry.ModEntities;
import com.mojang.brigadier.tree.CommandNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class ModStartTest {

    @Test
    void startRegistersEverythingLoadsHousesAndStopClearsCustomOnes() {
        // System.err is swapped for an in-memory stream so the startup log can be searched, and
        // the finally block puts the real stream back even when start throws, so later tests still
        // print.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        ServerPlayer player;
        try {
            player = TestGame.start(0, TestGame.customHouse("caseta.nbt"));
        } finally {
            System.setErr(err);
        }
        // 37 is the 36 built-in houses plus custom_caseta; the message supplier prints the whole
        // captured log if the line is missing.
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("[RealEstate] 37 houses ready ("), log::toString);
        // List equality is order-sensitive, so this requires exactly these two root commands, with
        // realestate first.
        assertEquals(List.of("realestate", "inmobiliaria"), player.getServer().getCommands().getDispatcher().getRoot()
                .getChildren().stream().map(CommandNode::getName).toList());
        assertTrue(BuiltInRegistries.ITEM.containsKey(InmobiliariaMod.id("escritura_casa")));
        assertTrue(BuiltInRegistries.ITEM.containsKey(InmobiliariaMod.id("invocador_inmobiliaria")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(InmobiliariaMod.id("inmobiliaria")));
        assertTrue(BuiltInRegistries.STRUCTURE_TYPE.containsKey(InmobiliariaMod.id("oficina_inmobiliaria")));
        assertTrue(BuiltInRegistries.STRUCTURE_PIECE.containsKey(InmobiliariaMod.id("oficina_inmobiliaria")));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.REALTOR.get()));
        assertTrue(ModLoader.RENDERERS.renderers.containsKey(ModEntities.REALTOR.get()));
        assertEquals(3, ModLoader.KEY_MAPPINGS.mappings.size());

        // The id custom_caseta comes from the copied file caseta.nbt.
        assertNotNull(HouseCatalog.byId("custom_caseta"));
        assertEquals(37, HouseCatalog.all().size());
        assertTrue(Files.exists(FMLPaths.CONFIGDIR.get().resolve("inmobiliaria/prices.json")));

        // Stopping the game removes the custom house from the catalog, which drops the count from
        // 37 to 36.
        Minecraft.getInstance().disconnect();
        assertEquals(36, HouseCatalog.all().size());
    }
}
