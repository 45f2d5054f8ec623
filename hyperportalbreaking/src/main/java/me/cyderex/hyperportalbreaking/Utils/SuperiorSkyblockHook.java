/*
 * Applies SuperiorSkyblock island rules to frame and portal breaking before handing off to
 * RegularHook. With no island at the location, only holders of
 * portalbreaking.bypass.superiorskyblock proceed. Others are messaged and the event cancelled only
 * when superiorskyblock_not-an-island-enabled is true. On an island, the player must hold the
 * privilege named BREAK.
 */
package me.cyderex.hyperportalbreaking.Utils;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPrivilege;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class SuperiorSkyblockHook {
    public static void supportFrame(PlayerInteractEvent e, Player player, Block block, Location location) {
        Island island = SuperiorSkyblockAPI.getIslandAt(location);
        // A null island means unclaimed space. With the not-an-island setting off, players without
        // bypass get no message and no cancellation, so the event continues without RegularHook.
        if(island == null) {
            if(!player.hasPermission("portalbreaking.bypass.superiorskyblock")) {
                if(Messages.getConfigBoolean("superiorskyblock_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("superiorskyblock_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportFrame(block, location, player);
            }
        } else {
            // The SuperiorPlayer comes from the event's player, not from the player parameter.
            SuperiorPlayer superiorPlayer = SuperiorSkyblockAPI.getPlayer(e.getPlayer());
            // The privilege is looked up by name on every call.
            if(island.hasPermission(superiorPlayer, IslandPrivilege.getByName("BREAK"))) {
                RegularHook.supportFrame(block, location, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("superiorskyblock_not-minable-msg"));
                e.setCancelled(true);
            }
        }
    }

    /**
     * Follows the same flow as supportFrame, ending in RegularHook.supportPortal.
     */
    public static void supportPortal(PlayerInteractEvent e, Player player, Block block, Location location) {
        Island island = SuperiorSkyblockAPI.getIslandAt(location);
        if(island == null) {
            if(!player.hasPermission("portalbreaking.bypass.superiorskyblock")) {
                if(Messages.getConfigBoolean("superiorskyblock_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("superiorskyblock_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportPortal(block, player);
            }
        } else {
            SuperiorPlayer superiorPlayer = SuperiorSkyblockAPI.getPlayer(e.getPlayer());
            if(island.hasPermission(superiorPlayer, IslandPrivilege.getByName("BREAK"))) {
                RegularHook.supportPortal(block, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("superiorskyblock_not-minable-msg"));
                e.setCancelled(true);
            }
        }
    }
}
