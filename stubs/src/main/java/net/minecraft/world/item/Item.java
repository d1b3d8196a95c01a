// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public String getDescriptionId() {
        ResourceKey<Item> id = properties.id;
        // An item built without an id gets item.unknown here, while the game refuses to build an
        // item whose id is not set.
        return id == null ? "item.unknown" : "item." + id.location().getNamespace() + "." + id.location().getPath();
    }
    public int getMaxStackSize() { return properties.maxStackSize; }
    public Rarity rarity() { return properties.rarity; }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltip, TooltipFlag flag) {}
    /**
     * Always false here, so enchanted stacks never glint, unlike the game.
     */
    public boolean isFoil(ItemStack stack) { return false; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
    }
}
