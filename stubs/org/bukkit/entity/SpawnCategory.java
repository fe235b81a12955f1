// Stand-in for Paper's API.
package org.bukkit.entity;

public enum SpawnCategory { MONSTER, ANIMAL }
