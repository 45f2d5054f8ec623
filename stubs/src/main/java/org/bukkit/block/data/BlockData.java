// Stand-in for the Bukkit server API (1.13 and newer): the data of a block.
package org.bukkit.block.data;

public interface BlockData {
}
