// Stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {

    private final SpawnCategory spawnCategory;
    private final EntityEquipment equipment = new EntityEquipment();
    /**
     * Starts false for every mob, while Bukkit's default depends on the entity.
     */
    private boolean removeWhenFarAway;

    public LivingEntity(Location location, SpawnCategory spawnCategory) {
        super(location);
        this.spawnCategory = spawnCategory;
    }

    public SpawnCategory getSpawnCategory() { return spawnCategory; }

    public EntityEquipment getEquipment() { return equipment; }

    public void setRemoveWhenFarAway(boolean remove) { removeWhenFarAway = remove; }

    public boolean getRemoveWhenFarAway() { return removeWhenFarAway; }
}
