/*
 * Breaks end portal frames and end portal blocks for a player once a protection hook has let the
 * action through. supportFrame drops an ender eye if the frame holds one, then drops the frame
 * item, then breaks the block. supportPortal only breaks the block. When
 * activated-portal_protection is on, both methods first look for END_PORTAL beside the block and
 * refuse with a configured message. The exception is a player who holds the bypass permission
 * while bypassing is enabled. getMinorVersion chooses between reading block data and reading the
 * legacy data value to detect the eye.
 */
package me.cyderex.hyperportalbreaking.Utils;

import java.util.Objects;

import me.cyderex.hyperportalbreaking.XSeries.XMaterial;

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
     * Takes the text between "(MC: " and the next ")" in the server version string, so "xyz (MC:
     * 1.16.5)" gives "1.16.5". If the marker is absent, indexing [1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getVersion() {
        String[] versionParsed = Bukkit.getVersion().split("\\(MC: ");
        return versionParsed[1].split("\\)")[0];
    }

    /**
     * Returns the second dot-separated number, so "1.16.5" gives 16 and "1.8" gives 8. A version
     * with no dot throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public static int getMinorVersion() {
        String[] splitVersion = getVersion().split("\\.");
        int minorVersion = Integer.parseInt(splitVersion[1]);
        return minorVersion;
    }

    public static void supportFrame(Block block, Location location, Player player) {
        // With protection off, the frame is taken apart with no neighbour check and no permission
        // test.
        if(!Messages.getConfigBoolean("activated-portal_protection")) {
            Material frameMaterial = XMaterial.END_PORTAL_FRAME.parseMaterial();
            Material eyeMaterial = XMaterial.ENDER_EYE.parseMaterial();
            // Any other block type is left alone and no message is sent.
            if(block.getType() == frameMaterial) {
                // Minor versions above 12 read the EndPortalFrame block data; 12 and below use the
                // legacy data value.
                if (getMinorVersion() > 12) {
                    final EndPortalFrame endPortalFrame = (EndPortalFrame) block.getBlockData();
                    if (endPortalFrame.hasEye()) {
                        final ItemStack item = new ItemStack(Objects.requireNonNull(eyeMaterial));
                        // Items drop at the given location rather than at the block, and the world
                        // is looked up again by name; requireNonNull throws if that lookup yields
                        // null.
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                    }
                    final ItemStack item = new ItemStack(frameMaterial);
                    Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                } else {
                    // A legacy data value above 3 is read as a frame holding an eye, so 5 drops an
                    // eye and 2 does not.
                    if (block.getData() > 3) {
                        final ItemStack item = new ItemStack(Objects.requireNonNull(eyeMaterial));
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                    }
                    final ItemStack item = new ItemStack(frameMaterial);
                    Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                }
                // The block breaks only after its eye state has been read and the items dropped.
                block.breakNaturally();
            }
        } else {
            int x = block.getX();
            int y = block.getY();
            int z = block.getZ();
            // All eight sampled positions lie at the block's own y, so the blocks above and below
            // the target are never examined.
            Material northBlock = block.getRelative(BlockFace.NORTH).getType();
            Material eastBlock = block.getRelative(BlockFace.EAST).getType();
            Material southBlock = block.getRelative(BlockFace.SOUTH).getType();
            Material westBlock = block.getRelative(BlockFace.WEST).getType();
            Material xBlockMinus = block.getWorld().getBlockAt(x - 1, y, z).getType();
            Material xBlockPlus = block.getWorld().getBlockAt(x + 1, y, z).getType();
            Material zBlockMinus = block.getWorld().getBlockAt(x, y, z - 1).getType();
            Material zBlockPlus = block.getWorld().getBlockAt(x, y, z + 1).getType();

            // True when any sampled neighbour is an END_PORTAL block, meaning the block borders an
            // activated portal.
            boolean activatedPortalCheck = northBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    eastBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    southBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    westBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    xBlockMinus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    xBlockPlus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    zBlockMinus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    zBlockPlus.equals(XMaterial.END_PORTAL.parseMaterial());

            // Goes ahead when no portal borders the block. It also goes ahead when bypassing is
            // enabled in config and the player holds portalbreaking.bypass.activated; both parts
            // must be true.
            if(!activatedPortalCheck || (Messages.getConfigBoolean("activated-portal_bypassable") && player.hasPermission("portalbreaking.bypass.activated"))) {
                Material frameMaterial = XMaterial.END_PORTAL_FRAME.parseMaterial();
                Material eyeMaterial = XMaterial.ENDER_EYE.parseMaterial();
                // Repeats the unprotected drop logic above, so any change to the drops must be
                // made in both places.
                if(block.getType() == frameMaterial) {
                    if (getMinorVersion() > 12) {
                        final EndPortalFrame endPortalFrame = (EndPortalFrame) block.getBlockData();
                        if (endPortalFrame.hasEye()) {
                            final ItemStack item = new ItemStack(Objects.requireNonNull(eyeMaterial));
                            Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                        }
                        final ItemStack item = new ItemStack(frameMaterial);
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                    } else {
                        if (block.getData() > 3) {
                            final ItemStack item = new ItemStack(Objects.requireNonNull(eyeMaterial));
                            Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                        }
                        final ItemStack item = new ItemStack(frameMaterial);
                        Objects.requireNonNull(Bukkit.getWorld(block.getWorld().getName())).dropItemNaturally(location, item);
                    }
                    block.breakNaturally();
                }
            } else {
                // A refusal only messages the player; the caller decides whether to cancel the
                // interact event.
                Messages.toPlayer(player, Messages.getConfigString("activated-portal_not-minable-msg"));
            }
        }
    }

    /**
     * Follows the same protection flow as supportFrame, but calls breakNaturally with no type
     * check and no extra drops.
     */
    public static void supportPortal(Block block, Player player) {
        if(!Messages.getConfigBoolean("activated-portal_protection")) {
            block.breakNaturally();
        } else {
            int x = block.getX();
            int y = block.getY();
            int z = block.getZ();
            Material northBlock = block.getRelative(BlockFace.NORTH).getType();
            Material eastBlock = block.getRelative(BlockFace.EAST).getType();
            Material southBlock = block.getRelative(BlockFace.SOUTH).getType();
            Material westBlock = block.getRelative(BlockFace.WEST).getType();
            Material xBlockMinus = block.getWorld().getBlockAt(x - 1, y, z).getType();
            Material xBlockPlus = block.getWorld().getBlockAt(x + 1, y, z).getType();
            Material zBlockMinus = block.getWorld().getBlockAt(x, y, z - 1).getType();
            Material zBlockPlus = block.getWorld().getBlockAt(x, y, z + 1).getType();

            boolean activatedPortalCheck = northBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    eastBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    southBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    westBlock.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    xBlockMinus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    xBlockPlus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    zBlockMinus.equals(XMaterial.END_PORTAL.parseMaterial()) ||
                    zBlockPlus.equals(XMaterial.END_PORTAL.parseMaterial());

            if(!activatedPortalCheck || (Messages.getConfigBoolean("activated-portal_bypassable") && player.hasPermission("portalbreaking.bypass.activated"))) {
                block.breakNaturally();
            } else {
                Messages.toPlayer(player, Messages.getConfigString("activated-portal_not-minable-msg"));
            }
        }
    }
}
