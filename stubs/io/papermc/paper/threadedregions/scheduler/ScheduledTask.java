// Stand-in.
package io.papermc.paper.threadedregions.scheduler;

/**
 * Empty here, while Paper's interface declares cancel and state methods.
 */
public interface ScheduledTask {
}
