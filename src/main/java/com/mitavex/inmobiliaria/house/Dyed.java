/*
 * Looks up Minecraft's coloured block variants by building each registry name from a dye colour
 * and a block-type suffix. Each public method passes one fixed suffix to the shared private
 * lookup.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;

/**
 * Acceso genérico a las variantes tintadas de Minecraft. Los bloques de color
 * comparten el patrón {@code "<color>_<tipo>"} (terracota, concreto, lana,
 * alfombra, cristal, cama), así que cada variante se resuelve por nombre en el
 * registro de bloques.
 */
public final class Dyed {

    private Dyed() {}

    private static Block of(DyeColor color, String suffix) {
        // Names resolve in the default minecraft namespace, so DyeColor.RED with "concrete" gives
        // the key minecraft:red_concrete.
        return BuiltInRegistries.BLOCK.get(
                Identifier.withDefaultNamespace(color.getName() + "_" + suffix));
    }

    public static Block concrete(DyeColor c)    { return of(c, "concrete"); }
    public static Block wool(DyeColor c)        { return of(c, "wool"); }
    public static Block carpet(DyeColor c)      { return of(c, "carpet"); }
    public static Block terracotta(DyeColor c)  { return of(c, "terracotta"); }
    /**
     * Resolves the glass pane, not the full stained glass block.
     */
    public static Block stainedGlassPane(DyeColor c) { return of(c, "stained_glass_pane"); }
    public static Block bed(DyeColor c)         { return of(c, "bed"); }
}
