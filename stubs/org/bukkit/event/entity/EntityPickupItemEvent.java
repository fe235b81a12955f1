// Stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Carries no item, unlike Bukkit's event.
 */
public record EntityPickupItemEvent(LivingEntity entity) {

    public LivingEntity getEntity() { return entity; }
}
