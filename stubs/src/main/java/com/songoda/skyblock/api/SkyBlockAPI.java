// Stand-in for the FabledSkyBlock API: the entry point to its island manager.
package com.songoda.skyblock.api;

import com.songoda.skyblock.api.island.IslandManager;

public class SkyBlockAPI {
    private static final IslandManager ISLAND_MANAGER = new IslandManager();

    public static IslandManager getIslandManager() {
        return ISLAND_MANAGER;
    }
}
