// Stand-in.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /**
     * Never null here, while Bukkit's server is null until startup.
     */
    private static final Server server = new Server();
    private static final Logger logger = Logger.getLogger("Server");

    public static Server getServer() { return server; }

    public static Logger getLogger() { return logger; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }
}
