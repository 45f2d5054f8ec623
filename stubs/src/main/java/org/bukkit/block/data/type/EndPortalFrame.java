// Stand-in for the Bukkit server API (1.13 and newer): an end portal frame's block data.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface EndPortalFrame extends BlockData {
    boolean hasEye();
}
