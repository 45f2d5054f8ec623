// Stand-in for the SuperiorSkyblock2 API: the server's islands and its view of players.
package com.bgsoftware.superiorskyblock.api;

import java.util.ArrayList;
import java.util.List;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SuperiorSkyblockAPI {
    public static final List<Island> islands = new ArrayList<>();

    /** The island at the location, or null outside every island. */
    public static Island getIslandAt(Location location) {
        for (Island island : islands) {
            if (island.contains(location)) {
                return island;
            }
        }
        return null;
    }

    public static SuperiorPlayer getPlayer(Player player) {
        return new SuperiorPlayer(player.getUniqueId());
    }
}
