// Stand-in for the Lands API: a plug-in's way in to the server's land areas.
package me.angeschossen.lands.api.integration;

import java.util.ArrayList;
import java.util.List;

import me.angeschossen.lands.api.land.Area;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class LandsIntegration {
    /** The server's land areas. */
    public static final List<Area> areas = new ArrayList<>();

    public LandsIntegration(JavaPlugin plugin) {
    }

    /** The area at the location, or null outside every area. */
    public Area getAreaByLoc(Location location) {
        for (Area area : areas) {
            if (area.contains(location)) {
                return area;
            }
        }
        return null;
    }
}
