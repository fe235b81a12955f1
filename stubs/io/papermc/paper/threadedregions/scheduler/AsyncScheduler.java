// Stand-in.
package io.papermc.paper.threadedregions.scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public class AsyncScheduler {

    /**
     * The plugin is ignored here, while Paper ties the task to it.
     */
    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delay, TimeUnit unit) {
        ScheduledTask scheduled = new ScheduledTask() {};
        CompletableFuture.runAsync(() -> task.accept(scheduled), CompletableFuture.delayedExecutor(delay, unit));
        return scheduled;
    }
}
