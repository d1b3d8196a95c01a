/*
 * Registers the mod's single creative tab, titled by a translation key and shown with the office
 * summoner as its icon. The tab lists the summoner first, then one deed stack per catalogue design
 * in catalogue order. TABS must be registered on the mod event bus for MAIN to resolve.
 */
package com.mitavex.inmobiliaria.registry;

import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.item.HouseDeedItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "inmobiliaria");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("inmobiliaria", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.inmobiliaria"))
                    .icon(() -> new ItemStack(ModItems.OFFICE_SUMMONER.get()))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.OFFICE_SUMMONER.get());
                        for (HouseDesign design : HouseCatalog.all()) {
                            output.accept(HouseDeedItem.create(design));
                        }
                    }).build());

    private ModCreativeTabs() {}
}
