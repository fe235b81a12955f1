// Stand-in for Paper's API.
package org.bukkit.event;

public enum EventPriority { LOW, NORMAL, HIGH }
