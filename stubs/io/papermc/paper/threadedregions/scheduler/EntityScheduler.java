// Stand-in.
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

public record EntityScheduler(Entity entity) {

    /**
     * This always returns a task, while Paper gives null for a retired entity.
     */
    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired, long delayTicks) {
        ScheduledTask scheduled = new ScheduledTask() {};
        Bukkit.getServer().schedule(delayTicks, () -> {
            if (entity.isValid()) task.accept(scheduled);
            else retired.run();
        });
        return scheduled;
    }
}
