// Stand-in for FabledSkyBlock: the island behind the API's Island, with its owner.
package com.songoda.skyblock.island;

import java.util.UUID;

public class Island {
    private final UUID ownerUUID;

    public Island(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }
}
