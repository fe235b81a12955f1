// Stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {

    private final ItemStack[] armor = new ItemStack[4];
    /**
     * There is no off-hand setter, unlike Bukkit, so the off hand stays empty.
     */
    private ItemStack mainHand, offHand;

    {
        clear();
    }

    public ItemStack[] getArmorContents() { return armor.clone(); }

    public void setArmorContents(ItemStack[] items) { System.arraycopy(items, 0, armor, 0, armor.length); }

    public ItemStack getItemInMainHand() { return mainHand; }

    public void setItemInMainHand(ItemStack item) { mainHand = item; }

    public ItemStack getItemInOffHand() { return offHand; }

    public void clear() {
        Arrays.fill(armor, ItemStack.EMPTY);
        mainHand = offHand = ItemStack.EMPTY;
    }
}
