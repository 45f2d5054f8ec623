// Stand-in for the SuperiorSkyblock2 API: SuperiorSkyblock2's view of a player.
package com.bgsoftware.superiorskyblock.api.wrappers;

import java.util.UUID;

public class SuperiorPlayer {
    private final UUID uniqueId;

    public SuperiorPlayer(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
