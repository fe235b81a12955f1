// Stand-in.
package org.bukkit.event.entity;

public class EntityRemoveEvent {

    /**
     * Bukkit's Cause has many more values.
     */
    public enum Cause { DESPAWN, UNLOAD }
}
