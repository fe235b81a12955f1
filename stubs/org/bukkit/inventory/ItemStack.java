// Stand-in.
package org.bukkit.inventory;

public record ItemStack(String type, int amount) {

    public static final ItemStack EMPTY = new ItemStack("AIR", 0);

    /**
     * Paper also counts AIR as empty.
     */
    public boolean isEmpty() { return amount == 0; }
}
