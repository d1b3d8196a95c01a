package com.mitavex.inmobiliaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.registry.ModEntities;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class ModStartTest {

    @Test
    void startRegistersEverythingLoadsHousesAndStopClearsCustomOnes() {
        TestGame.start(0, TestGame.customHouse("caseta.nbt"));
        assertTrue(BuiltInRegistries.ITEM.containsKey(InmobiliariaMod.id("escritura_casa")));
        assertTrue(BuiltInRegistries.ITEM.containsKey(InmobiliariaMod.id("invocador_inmobiliaria")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(InmobiliariaMod.id("inmobiliaria")));
        assertTrue(BuiltInRegistries.STRUCTURE_TYPE.containsKey(InmobiliariaMod.id("oficina_inmobiliaria")));
        assertTrue(BuiltInRegistries.STRUCTURE_PIECE.containsKey(InmobiliariaMod.id("oficina_inmobiliaria")));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.REALTOR.get()));
        assertTrue(ModLoader.RENDERERS.renderers.containsKey(ModEntities.REALTOR.get()));
        assertEquals(3, ModLoader.KEY_MAPPINGS.mappings.size());

        assertNotNull(HouseCatalog.byId("custom_caseta"));
        assertEquals(37, HouseCatalog.all().size());
        assertTrue(Files.exists(FMLPaths.CONFIGDIR.get().resolve("inmobiliaria/prices.json")));

        Minecraft.getInstance().disconnect();
        assertEquals(36, HouseCatalog.all().size());
    }
}
