// Stand-in for the SuperiorSkyblock2 API: an island, as the blocks within range of its center, and its members.
package com.bgsoftware.superiorskyblock.api.island;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

import org.bukkit.Location;

public class Island {
    private final Location center;
    private final int range;
    public final Set<UUID> members = new HashSet<>();

    public Island(Location center, int range) {
        this.center = center;
        this.range = range;
    }

    public boolean contains(Location location) {
        return center.getWorld() == location.getWorld() && center.distance(location) <= range;
    }

    /** Members hold every privilege here; others none. */
    public boolean hasPermission(SuperiorPlayer player, IslandPrivilege privilege) {
        return members.contains(player.getUniqueId());
    }
}
