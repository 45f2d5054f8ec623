// Stand-in for the WorldGuard API: a region, as the blocks within range of its center, and its members.
package com.sk89q.worldguard.protection.regions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

public class ProtectedRegion {
    private final Location center;
    private final int range;
    public final Set<UUID> members = new HashSet<>();

    public ProtectedRegion(Location center, int range) {
        this.center = center;
        this.range = range;
    }

    boolean contains(Location location) {
        return center.getWorld() == location.getWorld() && center.distance(location) <= range;
    }
}
