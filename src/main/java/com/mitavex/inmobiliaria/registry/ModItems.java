/*
 * Registers the house deed and the office summoner items, both limited to stacks of one and
 * differing in rarity. props supplies each item's properties.
 */
package com.mitavex.inmobiliaria.registry;

import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.item.OfficeSummonerItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("inmobiliaria");

    public static final DeferredHolder<Item, Item> HOUSE_DEED = ITEMS.register("escritura_casa",
            id -> new HouseDeedItem(props(id).stacksTo(1).rarity(Rarity.UNCOMMON)));

    public static final DeferredHolder<Item, Item> OFFICE_SUMMONER =
            ITEMS.register("invocador_inmobiliaria",
                    id -> new OfficeSummonerItem(props(id).stacksTo(1).rarity(Rarity.EPIC)));

    private ModItems() {}

    /**
     * The key is created from the id the register supplies, tying the item's properties to its own
     * registry entry.
     */
    private static Item.Properties props(Identifier id) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
    }
}
