// Stand-in.
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final AsyncScheduler asyncScheduler = new AsyncScheduler();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;

    public PluginManager getPluginManager() { return pluginManager; }

    public AsyncScheduler getAsyncScheduler() { return asyncScheduler; }

    public void schedule(long delayTicks, Runnable task) {
        // With delayTicks 0 the task is filed under a tick already passed and never runs.
        tasks.computeIfAbsent(currentTick + delayTicks, tick -> new ArrayList<>()).add(task);
    }

    public void tick() {
        List<Runnable> due = tasks.remove(++currentTick);
        if (due != null) due.forEach(Runnable::run);
    }

    // Loads the plugin that plugin.yml names, as a server does at start.
    public Plugin loadPlugin() throws Exception {
        Properties description = new Properties();
        // Parsed as Properties, not YAML.
        description.load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
        return plugin;
    }
}
