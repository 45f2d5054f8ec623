/*
 * Decides what happens when a player breaks an End portal frame or an End portal block, using
 * on/off settings and messages read through Messages. A frame drops itself, plus an eye when one
 * is fitted; the eye check uses block data on servers whose minor version is above 12 and the
 * legacy data value otherwise. When protection is on, the break is refused with a message if a
 * portal block sits beside the target, unless bypass is enabled and the player holds the bypass
 * permission. When connected breaking is on, a six-direction flood fill finds the touching portal
 * blocks and each is broken along with the target.
 */
package me.cyderex.hyperportalbreaking.Utils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.EndPortalFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RegularHook {

    /**
     * Takes the text between "(MC: " and the next ")" in the server version string, so
     * "git-Paper-123 (MC: 1.16.5)" gives "1.16.5"; a string without that marker makes index 1
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String getVersion() {
        return Bukkit.getVersion().split("\\(MC: ")[1].split("\\)")[0];
    }

    /**
     * Parses the second dot-separated part, so "1.16.5" gives 16 and "1.8.8" gives 8; a
     * non-numeric part throws NumberFormatException.
     */
    public static int getMinorVersion() {
        return Integer.parseInt(getVersion().split("\\.")[1]);
    }

    /*
                    Vanilla Support
     */
    public static void supportFrame(Block block, Location location, Player player) {
        Material portalMaterial = XMaterial.END_PORTAL.parseMaterial();
        int xb = block.getX();
        int yb = block.getY();
        int zb = block.getZ();
        // All neighbour types are read here, before anything is broken, so later checks see the
        // world as it was when the method was entered. Bukkit's NORTH, EAST, SOUTH and WEST faces
        // are z-1, x+1, z+1 and x-1, so the eight lookups cover the same four horizontal cells at
        // the block's height.
        Block northBlock = block.getRelative(BlockFace.NORTH);
        Block eastBlock = block.getRelative(BlockFace.EAST);
        Block southBlock = block.getRelative(BlockFace.SOUTH);
        Block westBlock = block.getRelative(BlockFace.WEST);
        Block xMinusBlock = block.getWorld().getBlockAt((xb - 1), yb, zb);
        Block xPlusBlock = block.getWorld().getBlockAt((xb + 1), yb, zb);
        Block zMinusBlock = block.getWorld().getBlockAt((xb), yb, (zb - 1));
        Block zPlusBlock = block.getWorld().getBlockAt((xb), yb, (zb + 1));
        Material northBlockType = northBlock.getType();
        Material eastBlockType = eastBlock.getType();
        Material southBlockType = southBlock.getType();
        Material westBlockType = westBlock.getType();
        Material xMinusBlockType = xMinusBlock.getType();
        Material xPlusBlockType = xPlusBlock.getType();
        Material zMinusBlockType = zMinusBlock.getType();
        Material zPlusBlockType = zPlusBlock.getType();
        if (!Messages.getConfigBoolean("activated-portal_protection")) {
            Material endFrame = XMaterial.END_PORTAL_FRAME.parseMaterial();
            Material enderEye = XMaterial.ENDER_EYE.parseMaterial();
            // Only frame blocks are handled on this path; any other block type passed in leaves
            // the world unchanged.
            if (block.getType() == endFrame) {
            if (getMinorVersion() > 12) {
                // The cast relies on the frame's block data being EndPortalFrame, which the
                // version check above limits to servers with minor version 13 or later.
                EndPortalFrame portalFrame = (EndPortalFrame) block.getBlockData();
                if (portalFrame.hasEye()) {
                    ItemStack eye = new ItemStack(Objects.requireNonNull(enderEye));
                    // Items drop at the location argument, not necessarily the block's own
                    // position; the world is found again by name, and requireNonNull throws if
                    // that lookup returns null.
                    Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, eye);
                }
                ItemStack frame = new ItemStack(endFrame);
                Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, frame);
            } else {
                // legacy data values above 3 mean the frame holds an eye
                if (block.getData() > 3) {
                    ItemStack eye = new ItemStack(Objects.requireNonNull(enderEye));
                    Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, eye);
                }
                ItemStack frame = new ItemStack(endFrame);
                Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, frame);
            }
                // pBlock becomes the last neighbour in this order whose type is portal, so with
                // portal blocks both north and west, the west one is used. With none, it stays the
                // frame, and the fill then collects only touching frame blocks, none of which pass
                // the portal-type filter.
                if (Messages.getConfigBoolean("break-connected-portal-blocks")) {
                    Block pBlock = block;
                    if (northBlockType.equals(portalMaterial))
                        pBlock = northBlock;
                    if (eastBlockType.equals(portalMaterial))
                        pBlock = eastBlock;
                    if (southBlockType.equals(portalMaterial))
                        pBlock = southBlock;
                    if (westBlockType.equals(portalMaterial))
                        pBlock = westBlock;
                    if (xMinusBlockType.equals(portalMaterial))
                        pBlock = xMinusBlock;
                    if (xPlusBlockType.equals(portalMaterial))
                        pBlock = xPlusBlock;
                    if (zMinusBlockType.equals(portalMaterial))
                        pBlock = zMinusBlock;
                    if (zPlusBlockType.equals(portalMaterial))
                        pBlock = zPlusBlock;
                    // The connected set holds blocks of pBlock's type, so the type check here is
                    // what limits breaking to portal blocks when pBlock is still the frame.
                    for (Block cBlock : getConnectedBlocks(pBlock)) {
                        if (cBlock.getType().equals(portalMaterial))
                            cBlock.breakNaturally();
                    }
                }
                // The frame is broken last, after its drops and the portal blocks beside it have
                // been handled.
                block.breakNaturally();
            }
        } else {
            // A frame counts as part of an active portal when any of the four checked neighbour
            // cells holds a portal block.
            boolean isActivated = (northBlockType.equals(portalMaterial) ||
                    eastBlockType.equals(portalMaterial) ||
                    southBlockType.equals(portalMaterial) ||
                    westBlockType.equals(portalMaterial) ||
                    xMinusBlockType.equals(portalMaterial) ||
                    xPlusBlockType.equals(portalMaterial) ||
                    zMinusBlockType.equals(portalMaterial) ||
                    zPlusBlockType.equals(portalMaterial));
            // The break goes ahead only if no portal block is adjacent, or if bypass is enabled
            // and the player also has the permission. Otherwise the player gets the message and no
            // block is touched here.
            if (isActivated && (!Messages.getConfigBoolean("activated-portal_bypassable") || !player.hasPermission("portalbreaking.bypass.activated"))) {
                Messages.toPlayer(player, Messages.getConfigString("activated-portal_not-minable-msg"));
            } else {
                // From here the steps match the unprotected path above: drops, optional connected
                // breaking, then breaking the frame.
                Material endFrame = XMaterial.END_PORTAL_FRAME.parseMaterial();
                Material enderEye = XMaterial.ENDER_EYE.parseMaterial();
                if (block.getType() == endFrame) {
                    if (getMinorVersion() > 12) {
                        EndPortalFrame portalFrame = (EndPortalFrame) block.getBlockData();
                        if (portalFrame.hasEye()) {
                            ItemStack eye = new ItemStack(Objects.requireNonNull(enderEye));
                            Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, eye);
                        }
                        ItemStack frame = new ItemStack(endFrame);
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, frame);
                    } else {
                        // legacy data values above 3 mean the frame holds an eye
                        if (block.getData() > 3) {
                            ItemStack eye = new ItemStack(Objects.requireNonNull(enderEye));
                            Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, eye);
                        }
                        ItemStack frame = new ItemStack(endFrame);
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, frame);
                    }
                    if (Messages.getConfigBoolean("break-connected-portal-blocks")) {
                        Block pBlock = block;
                        if (northBlockType.equals(portalMaterial))
                            pBlock = northBlock;
                        if (eastBlockType.equals(portalMaterial))
                            pBlock = eastBlock;
                        if (southBlockType.equals(portalMaterial))
                            pBlock = southBlock;
                        if (westBlockType.equals(portalMaterial))
                            pBlock = westBlock;
                        if (xMinusBlockType.equals(portalMaterial))
                            pBlock = xMinusBlock;
                        if (xPlusBlockType.equals(portalMaterial))
                            pBlock = xPlusBlock;
                        if (zMinusBlockType.equals(portalMaterial))
                            pBlock = zMinusBlock;
                        if (zPlusBlockType.equals(portalMaterial))
                            pBlock = zPlusBlock;
                        for (Block cBlock : getConnectedBlocks(pBlock)) {
                            if (cBlock.getType().equals(portalMaterial))
                                cBlock.breakNaturally();
                        }
                    }
                    block.breakNaturally();
                }
            }
        }
    }

    /**
     * Handles a portal block directly, so the flood fill starts from the block itself and needs no
     * neighbour search to find a starting portal block.
     */
    public static void supportPortal(Block block, Player player) {
        Material portalMaterial = XMaterial.END_PORTAL.parseMaterial();
        if (!Messages.getConfigBoolean("activated-portal_protection")) {
            if (Messages.getConfigBoolean("break-connected-portal-blocks")) {
                for (Block cBlock : getConnectedBlocks(block)) {
                    if (cBlock.getType().equals(portalMaterial))
                        cBlock.breakNaturally();
                }
            }
            // Needed even after the loop, because the fill adds the start block only when a
            // neighbour leads back to it; a lone portal block yields an empty set.
            block.breakNaturally();
        } else {
            int xb = block.getX();
            int yb = block.getY();
            int zb = block.getZ();
            Block northBlock = block.getRelative(BlockFace.NORTH);
            Block eastBlock = block.getRelative(BlockFace.EAST);
            Block southBlock = block.getRelative(BlockFace.SOUTH);
            Block westBlock = block.getRelative(BlockFace.WEST);
            Block xMinusBlock = block.getWorld().getBlockAt((xb - 1), yb, zb);
            Block xPlusBlock = block.getWorld().getBlockAt((xb + 1), yb, zb);
            Block zMinusBlock = block.getWorld().getBlockAt((xb), yb, (zb - 1));
            Block zPlusBlock = block.getWorld().getBlockAt((xb), yb, (zb + 1));
            Material northBlockType = northBlock.getType();
            Material eastBlockType = eastBlock.getType();
            Material southBlockType = southBlock.getType();
            Material westBlockType = westBlock.getType();
            Material xMinusBlockType = xMinusBlock.getType();
            Material xPlusBlockType = xPlusBlock.getType();
            Material zMinusBlockType = zMinusBlock.getType();
            Material zPlusBlockType = zPlusBlock.getType();
            // For a portal block, this is true whenever another portal block touches it
            // horizontally, so only an isolated portal block escapes protection without bypass.
            boolean isActivated = (northBlockType.equals(portalMaterial) ||
                    eastBlockType.equals(portalMaterial) ||
                    southBlockType.equals(portalMaterial) ||
                    westBlockType.equals(portalMaterial) ||
                    xMinusBlockType.equals(portalMaterial) ||
                    xPlusBlockType.equals(portalMaterial) ||
                    zMinusBlockType.equals(portalMaterial) ||
                    zPlusBlockType.equals(portalMaterial));
            if (isActivated && (!Messages.getConfigBoolean("activated-portal_bypassable") || !player.hasPermission("portalbreaking.bypass.activated"))) {
                Messages.toPlayer(player, Messages.getConfigString("activated-portal_not-minable-msg"));
            } else {
                if (Messages.getConfigBoolean("break-connected-portal-blocks")) {
                    for (Block cBlock : getConnectedBlocks(block)) {
                        if (cBlock.getType().equals(portalMaterial))
                            cBlock.breakNaturally();
                    }
                }
                block.breakNaturally();
            }
        }
    }

    /*
                 Collects connected blocks of the same type.
     */

    private static final BlockFace[] faces = new BlockFace[]{BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};

    /**
     * Adds each neighbour of the same type as the block being expanded. results.add returns false
     * for a block already found, which keeps it from being queued twice and lets the fill end.
     */
    private static void getConnectedBlocks(Block block, Set<Block> results, List<Block> todo) {
        for (BlockFace face : faces) {
            Block locatedBlock = block.getRelative(face);
            if (locatedBlock.getType() == block.getType() && results.add(locatedBlock))
                todo.add(locatedBlock);
        }
    }

    /**
     * Breadth-first fill that starts at block and returns every same-type block reachable through
     * shared faces. In a 3×3 portal the start block is reached again from a neighbour, so all nine
     * blocks are returned; an isolated block returns an empty set.
     */
    public static Set<Block> getConnectedBlocks(Block block) {
        Set<Block> set = new HashSet<>();
        LinkedList<Block> list = new LinkedList<>();
        list.add(block);
        // poll returns null once the queue is empty, which ends the loop. Reusing the parameter as
        // the current block is safe because the caller's reference is not affected.
        while ((block = list.poll()) != null)
            getConnectedBlocks(block, set, list);
        return set;
    }
}
