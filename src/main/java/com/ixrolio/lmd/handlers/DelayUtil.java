package com.ixrolio.lmd.handlers;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class DelayUtil implements Listener {

   /**
    * Shared by all instances; DelayUtil(Plugin) must run before any scheduling constructor, which
    * reads it.
    */
   private static Plugin plugin = null;
   private ScheduledTask id = null;

   public DelayUtil(Plugin instance){
       plugin = instance;
   }

   public DelayUtil(Runnable runnable, TimeUnit timeUnit) {
      // A zero delay.
      this(runnable, 0, timeUnit);
   }

   public DelayUtil(Runnable runnable, long delay, TimeUnit timeUnit) {
      if (plugin.isEnabled()) {
          Consumer<ScheduledTask> task = scheduledTask -> {
              runnable.run();
          };
         // Runs on the async scheduler, off the main server thread.
         id = plugin.getServer().getAsyncScheduler().runDelayed(plugin, task, delay, timeUnit);
      } else {
         // Scheduler is unavailable once the plugin is disabled, so run right away
         runnable.run();
      }
   }
}
