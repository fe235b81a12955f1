// Stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private boolean enabled;

    public abstract void onEnable();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable();
    }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    /**
     * The class simple name is used here, while Bukkit takes the name from plugin.yml.
     */
    @Override
    public String getName() { return getClass().getSimpleName(); }
}
