// Stand-in for the WorldGuard API: WorldGuard's view of a player.
package com.sk89q.worldguard;

import java.util.UUID;

public class LocalPlayer {
    private final UUID uniqueId;

    public LocalPlayer(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
