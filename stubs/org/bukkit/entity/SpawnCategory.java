// Stand-in.
package org.bukkit.entity;

/**
 * Only two of Bukkit's categories.
 */
public enum SpawnCategory { MONSTER, ANIMAL }
