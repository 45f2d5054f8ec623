/*
 * Applies BentoBox island rules to frame and portal breaking before handing the block to
 * RegularHook. On an island, the player's BREAK_BLOCKS flag decides. Off any island, only holders
 * of portalbreaking.bypass.bentobox reach RegularHook; others are refused only when
 * bentobox_not-an-island-enabled is set. A refusal messages the player and cancels the interact
 * event.
 */
package me.cyderex.hyperportalbreaking.Utils;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.api.user.User;
import world.bentobox.bentobox.database.objects.Island;
import world.bentobox.bentobox.lists.Flags;

public class BentoBoxHook {

    public static void supportFrame(PlayerInteractEvent e, Player player, Block block, Location location) {
        // The island is looked up twice, once to test that it exists and once to read it.
        if(BentoBox.getInstance().getIslands().getIslandAt(location).isPresent()) {
            Island island = BentoBox.getInstance().getIslands().getIslandAt(location).get();
            if(island.isAllowed(User.getInstance(player), Flags.BREAK_BLOCKS)) {
                RegularHook.supportFrame(block, location, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("bentobox_not-minable-msg"));
                e.setCancelled(true);
            }
        } else {
            // A player without the bypass permission gets no message and no cancellation when the
            // not-an-island setting is off. RegularHook is skipped, but the interaction still goes
            // ahead.
            if(!player.hasPermission("portalbreaking.bypass.bentobox")) {
                if(Messages.getConfigBoolean("bentobox_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("bentobox_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportFrame(block, location, player);
            }
        }
    }

    /**
     * Mirrors supportFrame but ends in RegularHook.supportPortal, which takes no location.
     */
    public static void supportPortal(PlayerInteractEvent e, Player player, Block block, Location location) {
        if(BentoBox.getInstance().getIslands().getIslandAt(location).isPresent()) {
            Island island = BentoBox.getInstance().getIslands().getIslandAt(location).get();
            if(island.isAllowed(User.getInstance(player), Flags.BREAK_BLOCKS)) {
                RegularHook.supportPortal(block, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("bentobox_not-minable-msg"));
                e.setCancelled(true);
            }
        } else {
            if(!player.hasPermission("portalbreaking.bypass.bentobox")) {
                if(Messages.getConfigBoolean("bentobox_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("bentobox_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportPortal(block, player);
            }
        }
    }
}
