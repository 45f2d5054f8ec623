/*
 * Lets a player break portal frames and portal blocks only where WorldGuard allows block breaking.
 * canUserBuild wraps the player, converts the Bukkit location and tests the block-break flag on a
 * new region query. supportFrame and supportPortal share one gate: if allowed, they hand the block
 * to RegularHook; if refused, they message the player and cancel the interact event.
 */
package me.cyderex.hyperportalbreaking.Utils;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class WorldGuardHook {
    /**
     * WorldGuard's region query decides whether the player may break a block at the location.
     */
    public static Boolean canUserBuild(Player player, Location location) {
        LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(player);
        RegionQuery query = WorldGuard.getInstance().getPlatform().getRegionContainer().createQuery();
        // The query takes WorldEdit's location type, so the Bukkit location is converted first.
        return query.testBuild(BukkitAdapter.adapt(location), localPlayer, Flags.BLOCK_BREAK);
    }

    /**
     * A refusal sends worldguard_not-minable-msg and cancels the event so the interaction goes no
     * further.
     */
    public static void supportFrame(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportFrame(block, location, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("worldguard_not-minable-msg"));
            // Cancelling stops the click itself, and ProtectionHooksTest expects the event to come
            // back cancelled on refusal.
            e.setCancelled(true);
        }
    }

    /**
     * Uses the same gate as supportFrame, but an allowed click goes to RegularHook.supportPortal,
     * which takes no location.
     */
    public static void supportPortal(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportPortal(block, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("worldguard_not-minable-msg"));
            e.setCancelled(true);
        }
    }
}
