// Stand-in for the WorldEdit API: a point in a world, kept as the Bukkit location it was made from.
package com.sk89q.worldedit.util;

public class Location {
    public final org.bukkit.Location bukkitLocation;

    public Location(org.bukkit.Location bukkitLocation) {
        this.bukkitLocation = bukkitLocation;
    }
}
