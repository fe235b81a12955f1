// Stand-in.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's event, this carries no chunk.
 */
public record EntitiesLoadEvent(List<Entity> entities) {

    public List<Entity> getEntities() { return entities; }
}
