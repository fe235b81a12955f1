// Stand-in.
package com.destroystokyo.paper.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityRemoveEvent;

/**
 * Unlike Paper's event, this has no Event superclass.
 */
public record EntityRemoveFromWorldEvent(Entity entity, EntityRemoveEvent.Cause cause) {

    public Entity getEntity() { return entity; }

    public EntityRemoveEvent.Cause getCause() { return cause; }
}
