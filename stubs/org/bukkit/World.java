// Stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class World {

    private final List<Map.Entry<Location, ItemStack>> drops = new ArrayList<>();

    /**
     * Only records the pair, while Bukkit spawns an Item entity.
     */
    public void dropItem(Location location, ItemStack item) { drops.add(Map.entry(location, item)); }

    public List<Map.Entry<Location, ItemStack>> getDrops() { return drops; }
}
