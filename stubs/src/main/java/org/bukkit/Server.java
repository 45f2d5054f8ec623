// Stand-in for the Bukkit server API: a plain server with a version string, its worlds and its PluginManager.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public class Server {
    /** The server's version string, such as "git-Paper-1 (MC: 1.16.5)"; a test may change it. */
    public String version;
    private final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** Makes an empty world of that name, in place of any world that had it. */
    public World createWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        return world;
    }
}
