// Stand-in for the WorldGuard API: answers whether a player may build at a location.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.Flags;

public class RegionQuery {
    private final List<ProtectedRegion> regions;

    RegionQuery(List<ProtectedRegion> regions) {
        this.regions = regions;
    }

    /** Outside every region anyone may; inside, only a member of each region there. */
    public boolean testBuild(Location location, LocalPlayer player, Flags flag) {
        for (ProtectedRegion region : regions) {
            if (region.contains(location.bukkitLocation) && !region.members.contains(player.getUniqueId())) {
                return false;
            }
        }
        return true;
    }
}
