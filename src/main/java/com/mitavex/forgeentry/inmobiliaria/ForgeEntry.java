/*
 * Registers the mod with Forge under the id "inmobiliaria"; its constructor hands that id, the
 * main mod class and Forge's mod event bus to NeoShim.bootstrap.
 */
package com.mitavex.forgeentry.inmobiliaria;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.neoshim.NeoShim;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Punto de entrada Forge de Inmobiliaria. Delega el arranque en NeoShim.
 */
@Mod("inmobiliaria")
public final class ForgeEntry {
    public ForgeEntry() {
        NeoShim.bootstrap("inmobiliaria", InmobiliariaMod.class,
                FMLJavaModLoadingContext.get().getModEventBus());
    }
}
