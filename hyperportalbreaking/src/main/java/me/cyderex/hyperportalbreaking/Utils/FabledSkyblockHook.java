/*
 * Checks FabledSkyblock island permissions before passing a frame or portal break to RegularHook.
 * Both methods find the island at the location and the player's role on it, then read that role's
 * setting at index 30. supportFrame also lets the island owner through. Any exception along the
 * way is handled like a location with no island. Bypass-permission holders then proceed; others
 * are messaged and the event cancelled only when fabledskyblock_not-an-island-enabled is true.
 */
package me.cyderex.hyperportalbreaking.Utils;

import com.songoda.skyblock.api.SkyBlockAPI;
import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandRole;
import com.songoda.skyblock.island.IslandPermission;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class FabledSkyblockHook {
    public static void supportFrame(PlayerInteractEvent e, Player player, Block block, Location location) {
        // RegularHook.supportFrame runs inside this try, so an exception thrown there also lands
        // in the catch branch below.
        try {
            Island island = SkyBlockAPI.getIslandManager().getIslandAtLocation(location);
            IslandRole islandRole = island.getRole(player);
            // Passes when the player has a role whose setting 30 reports true, or when the
            // player's UUID equals the island owner's. A player with a null role who is not the
            // owner is refused.
            if((islandRole != null && ((IslandPermission) island.getSettings(islandRole).get(30)).getStatus()) || player.getUniqueId().equals(island.getIsland().getOwnerUUID())) {
                RegularHook.supportFrame(block, location, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("fabledskyblock_not-minable-msg"));
                e.setCancelled(true);
            }
        } catch(Exception ex) {
            if(!player.hasPermission("portalbreaking.bypass.fabledskyblock")) {
                if(Messages.getConfigBoolean("fabledskyblock_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("fabledskyblock_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportFrame(block, location, player);
            }
        }
    }

    public static void supportPortal(PlayerInteractEvent e, Player player, Block block, Location location) {
        try {
            Island island = SkyBlockAPI.getIslandManager().getIslandAtLocation(location);
            IslandRole islandRole = island.getRole(player);
            // Unlike supportFrame, there is no owner shortcut here, so the role setting alone
            // decides; a player with no role is refused.
            if(islandRole != null && ((IslandPermission) island.getSettings(islandRole).get(30)).getStatus()) {
                RegularHook.supportPortal(block, player);
            } else {
                Messages.toPlayer(player, Messages.getConfigString("fabledskyblock_not-minable-msg"));
                e.setCancelled(true);
            }
        } catch(Exception ex) {
            if(!player.hasPermission("portalbreaking.bypass.fabledskyblock")) {
                if(Messages.getConfigBoolean("fabledskyblock_not-an-island-enabled")) {
                    Messages.toPlayer(player, Messages.getConfigString("fabledskyblock_not-an-island-msg"));
                    e.setCancelled(true);
                }
            } else {
                RegularHook.supportPortal(block, player);
            }
        }
    }
}
