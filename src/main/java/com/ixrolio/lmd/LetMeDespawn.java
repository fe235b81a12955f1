package com.ixrolio.lmd;

import com.ixrolio.lmd.handlers.DelayEntityUtil;
import com.ixrolio.lmd.handlers.DelayUtil;
import com.ixrolio.lmd.handlers.DespawnHandler;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that wires up the delayed-task helper and the despawn listener.
 */
public final class LetMeDespawn extends JavaPlugin {

    public static NamespacedKey desp;
    private DespawnHandler despawnHandler;

    @Override
    public void onEnable() {
        Bukkit.getLogger().info("Let Them Despawn Loaded.");
        // Stores this plugin in DelayUtil's and DelayEntityUtil's static fields, which every later
        // delayed task schedules against.
        new DelayUtil(this);
        new DelayEntityUtil(this);
        this.despawnHandler = new DespawnHandler(this);
        desp = new NamespacedKey(this, "despkey");
    }

}
