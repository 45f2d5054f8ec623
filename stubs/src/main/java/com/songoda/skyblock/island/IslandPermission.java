// Stand-in for FabledSkyBlock: one permission setting of an island role, on or off.
package com.songoda.skyblock.island;

public class IslandPermission {
    private boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
