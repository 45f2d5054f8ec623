// Stand-in for the WorldEdit API: turns Bukkit locations into WorldEdit's.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;

public class BukkitAdapter {
    public static Location adapt(org.bukkit.Location location) {
        return new Location(location);
    }
}
