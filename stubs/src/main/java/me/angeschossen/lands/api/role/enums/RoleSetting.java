// Stand-in for the Lands API: the role settings that are asked about.
package me.angeschossen.lands.api.role.enums;

public enum RoleSetting {
    BLOCK_BREAK
}
