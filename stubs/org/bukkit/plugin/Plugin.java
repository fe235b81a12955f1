// Stand-in for Paper's API.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    boolean isEnabled();

    Server getServer();

    String getName();
}
