// Stand-in for the FactionsUUID API: the chunk a location is in.
package com.massivecraft.factions;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;

public class FLocation {
    private final World world;
    private final int x;
    private final int z;

    public FLocation(Location location) {
        this.world = location.getWorld();
        this.x = location.getBlockX() >> 4;
        this.z = location.getBlockZ() >> 4;
    }

    @Override
    public boolean equals(Object other) {
        // Worlds are compared by object identity here, while FactionsUUID's FLocation compares
        // world names.
        return other instanceof FLocation && ((FLocation) other).world == world && ((FLocation) other).x == x
                && ((FLocation) other).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, z);
    }
}
