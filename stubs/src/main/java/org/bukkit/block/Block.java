// Stand-in for the Bukkit server API: one block of a World, with its type, legacy data byte and frame eye.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.EndPortalFrame;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    public Material type = Material.AIR;
    /** The data byte of servers before 1.13: an end portal frame above 3 holds an eye. */
    public byte data;
    /** Whether an end portal frame holds an eye, as 1.13 and newer tell it by block data. */
    public boolean eye;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public BlockData getBlockData() {
        EndPortalFrame frame = () -> eye;
        return frame;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    /** Turns the block into air. */
    public boolean breakNaturally() {
        type = Material.AIR;
        return true;
    }
}
