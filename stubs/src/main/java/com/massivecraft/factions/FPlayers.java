// Stand-in for the FactionsUUID API: FactionsUUID's view of players.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

public class FPlayers {
    private static final FPlayers INSTANCE = new FPlayers();

    public static FPlayers getInstance() {
        return INSTANCE;
    }

    public FPlayer getByPlayer(Player player) {
        return new FPlayer(player.getUniqueId());
    }
}
