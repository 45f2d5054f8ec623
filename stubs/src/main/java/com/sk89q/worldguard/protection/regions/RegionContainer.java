// Stand-in for the WorldGuard API: holds the server's regions and makes queries over them.
package com.sk89q.worldguard.protection.regions;

import java.util.ArrayList;
import java.util.List;

public class RegionContainer {
    public final List<ProtectedRegion> regions = new ArrayList<>();

    public RegionQuery createQuery() {
        return new RegionQuery(regions);
    }
}
