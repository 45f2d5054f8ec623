// Stand-in for the Lands API: a land area, as the blocks within range of its center, and the players trusted there.
package me.angeschossen.lands.api.land;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.angeschossen.lands.api.role.enums.RoleSetting;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Area {
    private final Location center;
    private final int range;
    public final Set<UUID> trusted = new HashSet<>();

    public Area(Location center, int range) {
        this.center = center;
        this.range = range;
    }

    public boolean contains(Location location) {
        return center.getWorld() == location.getWorld() && center.distance(location) <= range;
    }

    /** Trusted players have every role setting here; others none. */
    public boolean canSetting(Player player, RoleSetting setting, boolean sendMessage) {
        return trusted.contains(player.getUniqueId());
    }
}
