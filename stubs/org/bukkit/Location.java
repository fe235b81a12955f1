// Stand-in.
package org.bukkit;

/**
 * Unlike Bukkit's mutable Location, this is immutable.
 */
public record Location(World world, double x, double y, double z) {

    @Override
    public Location clone() { return new Location(world, x, y, z); }
}
