// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), then the offhand slot. */
public class Inventory {
    public static final int MAIN_SIZE = 36;
    public static final int SLOT_OFFHAND = 36;

    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(MAIN_SIZE + 1, ItemStack.EMPTY));
    private int selected;
    private int changes;

    public int getContainerSize() { return slots.size(); }
    public ItemStack getItem(int slot) { return slots.get(slot); }
    public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack getSelectedItem() { return getItem(selected); }
    public void setChanged() { changes++; }
    public int getTimesChanged() { return changes; }

    /** Merges into matching stacks, then fills empty main slots; false when something is left over. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            ItemStack slot = slots.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            if (slots.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                ItemStack placed = stack.copy();
                placed.setCount(moved);
                slots.set(i, placed);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
