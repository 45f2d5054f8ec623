// Stand-in for the WorldGuard API: the region flags that are asked about.
package com.sk89q.worldguard.protection.flags;

public enum Flags {
    BLOCK_BREAK
}
