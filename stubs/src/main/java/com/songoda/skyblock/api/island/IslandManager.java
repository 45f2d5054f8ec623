// Stand-in for the FabledSkyBlock API: holds the server's islands.
package com.songoda.skyblock.api.island;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class IslandManager {
    public final List<Island> islands = new ArrayList<>();

    /** The island at the location, or null outside every island. */
    public Island getIslandAtLocation(Location location) {
        for (Island island : islands) {
            if (island.contains(location)) {
                return island;
            }
        }
        return null;
    }
}
