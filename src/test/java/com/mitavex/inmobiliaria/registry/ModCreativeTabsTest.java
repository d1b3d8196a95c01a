/*
 * Checks the creative tab: its title, the summoner first, then one deed per catalog design in
 * catalog order, custom ones included.
 */
package com.mitavex.inmobiliaria.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModCreativeTabsTest {

    @Test
    void tabHoldsTheSummonerAndOneDeedPerDesign() {
        TestGame.start(0, TestGame.customHouse("caseta.nbt"));
        List<ItemStack> items = ModCreativeTabs.MAIN.get().getDisplayItems();
        assertEquals("Real Estate", ModCreativeTabs.MAIN.get().getDisplayName().getString());
        assertEquals(ModItems.OFFICE_SUMMONER.get(), items.getFirst().getItem());
        assertEquals(HouseCatalog.all(), items.subList(1, items.size()).stream().map(HouseDeedItem::design).toList());
        // 38 items: the summoner plus 37 designs, 36 built-in and caseta.
        assertEquals(38, items.size());
    }
}
