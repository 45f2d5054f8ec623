// Stand-in for the SuperiorSkyblock2 API: the island privileges that are asked about.
package com.bgsoftware.superiorskyblock.api.island;

public enum IslandPrivilege {
    BREAK;

    /** Throws IllegalArgumentException for a name that is no privilege. */
    public static IslandPrivilege getByName(String name) {
        return valueOf(name);
    }
}
