// Stand-in for the FactionsUUID API: a faction and its members.
package com.massivecraft.factions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.massivecraft.factions.perms.PermissibleAction;

public class Faction {
    public final Set<UUID> members = new HashSet<>();

    /** Members may take every action on the faction's land; others none. */
    public boolean hasAccess(FPlayer player, PermissibleAction action) {
        return members.contains(player.uniqueId);
    }
}
