// Stand-in for the FactionsUUID API: one player as FactionsUUID sees it.
package com.massivecraft.factions;

import java.util.UUID;

public class FPlayer {
    final UUID uniqueId;

    FPlayer(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }
}
