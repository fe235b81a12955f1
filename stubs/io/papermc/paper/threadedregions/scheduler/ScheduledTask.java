// Stand-in for Paper's API.
package io.papermc.paper.threadedregions.scheduler;

public interface ScheduledTask {
}
