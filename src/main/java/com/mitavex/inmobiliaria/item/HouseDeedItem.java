/*
 * Marks an item stack as the deed to one house design by storing the design's id in the stack's
 * custom data, and reads that id back to name the stack and build its tooltip. create writes the
 * id, and design reads it and resolves it through HouseCatalog.byId. getName and appendHoverText
 * both start from that lookup and fall back to the plain item name, or a single blank-deed line,
 * when it yields null.
 */
package com.mitavex.inmobiliaria.item;

import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.registry.ModItems;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.Nullable;

/**
 * A house deed. Its custom data carries the {@link HouseDesign}'s id under {@link #HOUSE_KEY}; a deed
 * without a known design is blank.
 */
public class HouseDeedItem extends Item {

    /** Custom data key for the design id. */
    public static final String HOUSE_KEY = "casa";

    public HouseDeedItem(Properties properties) {
        super(properties);
    }

    /** A deed for the given design, tagged with its id. */
    public static ItemStack create(HouseDesign design) {
        ItemStack stack = new ItemStack(ModItems.HOUSE_DEED.get());
        // Stores the design id as a string under HOUSE_KEY in the stack's custom data component.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(HOUSE_KEY, design.id()));
        return stack;
    }

    /** The design encoded on a deed stack, or {@code null} if the stack is not a deed or holds no known design. */
    @Nullable
    public static HouseDesign design(ItemStack stack) {
        // Any other item type yields null before its data is read, so a non-deed stack carrying
        // the same key is never treated as a deed.
        if (!stack.is(ModItems.HOUSE_DEED.get())) {
            return null;
        }
        // A deed with no custom data, or with no HOUSE_KEY entry, reads as the empty string, which
        // goes to the catalog lookup like any other id.
        String id = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getStringOr(HOUSE_KEY, "");
        return HouseCatalog.byId(id);
    }

    @Override
    public Component getName(ItemStack stack) {
        HouseDesign design = design(stack);
        // Naming a deed inserts the design's name into a translated pattern, while a blank deed
        // keeps the item's default name.
        return design == null
                ? super.getName(stack)
                : Component.translatable("item.inmobiliaria.escritura_casa.named", design.name());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        HouseDesign design = design(stack);
        if (design == null) {
            tooltip.accept(Component.translatable("tooltip.inmobiliaria.deed.blank")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }
        Blueprint blueprint = design.blueprint();
        tooltip.accept(design.description().copy().withStyle(ChatFormatting.GRAY));
        // After the tier label, the size arguments are passed in the order X, Z, then Y: width,
        // depth, height.
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.deed.size",
                design.tier().label(), blueprint.sizeX(), blueprint.sizeZ(), blueprint.sizeY())
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.deed.hologram")
                .withStyle(ChatFormatting.YELLOW));
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.deed.controls")
                .withStyle(ChatFormatting.YELLOW));
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.deed.build")
                .withStyle(ChatFormatting.YELLOW));
        tooltip.accept(Component.translatable("tooltip.inmobiliaria.no_refunds")
                .withStyle(ChatFormatting.RED));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Every stack of this item renders with the enchantment glint, blank or not.
        return true;
    }
}
