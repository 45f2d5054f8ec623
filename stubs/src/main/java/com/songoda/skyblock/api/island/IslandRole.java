// Stand-in for the FabledSkyBlock API: a player's role on an island.
package com.songoda.skyblock.api.island;

public enum IslandRole {
    VISITOR, COOP, MEMBER, OPERATOR, OWNER
}
