// Stand-in.
package org.bukkit.event;

/**
 * Bukkit also has LOWEST, HIGHEST and MONITOR.
 */
public enum EventPriority { LOW, NORMAL, HIGH }
