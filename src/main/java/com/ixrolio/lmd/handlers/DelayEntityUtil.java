/*
 * Runs a task on a living entity's own scheduler after a delay in ticks, or at once when there is
 * no entity or scheduler or the plugin is disabled; the Plugin constructor must run first.
 */
package com.ixrolio.lmd.handlers;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;

public class DelayEntityUtil
{
	private static Plugin plugin = null;
	private ScheduledTask id = null;
	
	public DelayEntityUtil(Plugin instance)
	{
		plugin = instance;
	}
	
	public DelayEntityUtil(Runnable runnable)
	{
		this(null, runnable, 0);
	}
	
	public DelayEntityUtil(LivingEntity entity, Runnable runnable, long delay)
	{
			if (entity == null || entity.getScheduler() == null || !plugin.isEnabled())
			{
				runnable.run();
				return;
			}
			id = entity.getScheduler().runDelayed(plugin, scheduledTask -> runnable.run(), runnable, delay);
	}
}
