// Stand-in.
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

    private final PersistentDataContainer data = new PersistentDataContainer();
    private final Location location;
    private Entity vehicle;
    private boolean valid = true;

    public Entity(Location location) {
        this.location = location;
    }

    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public EntityScheduler getScheduler() { return new EntityScheduler(this); }

    public Location getLocation() { return location; }

    public World getWorld() { return location.world(); }

    public boolean isInsideVehicle() { return vehicle != null; }

    public void addPassenger(Entity passenger) { passenger.vehicle = this; }

    /**
     * Only remove() clears this, while in Bukkit dead entities are invalid too.
     */
    public boolean isValid() { return valid; }

    public void remove() { valid = false; }
}
