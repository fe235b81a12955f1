/*
 * Delays a task on Paper's async scheduler, or runs it at once when the plugin is disabled; the
 * plugin-taking constructor must run first, as the task constructors read its static field.
 */
package com.ixrolio.lmd.handlers;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.concurrent.TimeUnit;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class DelayUtil implements Listener {

   private static Plugin plugin = null;
   /**
    * Task handle; stays null when the task ran immediately.
    */
   private ScheduledTask id = null;

   public DelayUtil(Plugin instance){
       plugin = instance;
   }

   public DelayUtil(Runnable runnable, TimeUnit timeUnit) {
      this(runnable, 0, timeUnit);
   }

   public DelayUtil(Runnable runnable, long delay, TimeUnit timeUnit) {
      if (plugin.isEnabled()) {
         id = plugin.getServer().getAsyncScheduler().runDelayed(plugin, scheduledTask -> runnable.run(), delay, timeUnit);
      } else {
         // Scheduler is unavailable once the plugin is disabled, so run right away
         runnable.run();
      }
   }
}
