// Stand-in for the FactionsUUID API: the actions on faction land that are asked about.
package com.massivecraft.factions.perms;

public enum PermissibleAction {
    BUILD
}
