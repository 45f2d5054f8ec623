// Stand-in for the FactionsUUID API: which faction has claimed each chunk.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

public class Board {
    private static final Board INSTANCE = new Board();
    public final Map<FLocation, Faction> claims = new HashMap<>();

    public static Board getInstance() {
        return INSTANCE;
    }

    /** The faction that claimed the chunk, or null where none did. */
    public Faction getFactionAt(FLocation location) {
        return claims.get(location);
    }
}
