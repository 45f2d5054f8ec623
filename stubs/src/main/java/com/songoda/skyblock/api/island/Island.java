// Stand-in for the FabledSkyBlock API: an island, as the blocks within range of its center, with its owner, each
// player's role, and each role's permission settings.
package com.songoda.skyblock.api.island;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.songoda.skyblock.island.IslandPermission;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Island {
    /** How many permission settings each role has, all off until set. */
    private static final int SETTING_COUNT = 40;
    private final Location center;
    private final int range;
    private final com.songoda.skyblock.island.Island island;
    /** Each player's role here; a player not in it is a visitor. */
    public final Map<UUID, IslandRole> roles = new HashMap<>();
    private final Map<IslandRole, List<IslandPermission>> settings = new EnumMap<>(IslandRole.class);

    public Island(Location center, int range, UUID owner) {
        this.center = center;
        this.range = range;
        this.island = new com.songoda.skyblock.island.Island(owner);
        for (IslandRole role : IslandRole.values()) {
            List<IslandPermission> permissions = new ArrayList<>();
            for (int i = 0; i < SETTING_COUNT; i++) {
                permissions.add(new IslandPermission());
            }
            settings.put(role, permissions);
        }
    }

    boolean contains(Location location) {
        return center.getWorld() == location.getWorld() && center.distance(location) <= range;
    }

    public IslandRole getRole(Player player) {
        return roles.getOrDefault(player.getUniqueId(), IslandRole.VISITOR);
    }

    public List<IslandPermission> getSettings(IslandRole role) {
        return settings.get(role);
    }

    public com.songoda.skyblock.island.Island getIsland() {
        return island;
    }
}
