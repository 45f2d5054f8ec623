/*
 * Allows a frame or portal break only where FactionsUUID gives the player BUILD access, then hands
 * it to RegularHook. Otherwise it messages the player and cancels the interact event.
 */
package me.cyderex.hyperportalbreaking.Utils;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.perms.PermissibleAction;

import me.cyderex.hyperportalbreaking.HyperPortalBreaking;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FactionsUUIDHook {
    public static HyperPortalBreaking plugin = JavaPlugin.getPlugin(HyperPortalBreaking.class);

    /**
     * A null faction from the board lookup counts as buildable. Otherwise the faction is asked
     * whether the player's FPlayer has BUILD access. The result is boxed and unboxed in the
     * callers' if tests.
     */
    public static Boolean canUserBuild(Player player, Location location) {
        Faction faction = Board.getInstance().getFactionAt(new FLocation(location));
        if (faction == null) {
            return true;
        } else {
            FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
            return faction.hasAccess(fPlayer, PermissibleAction.BUILD);
        }
    }

    public static void supportFrame(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportFrame(block, location, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("factionsuuid_not-minable-msg"));
            e.setCancelled(true);
        }
    }

    /**
     * Applies the same gate as supportFrame, ending in RegularHook.supportPortal.
     */
    public static void supportPortal(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportPortal(block, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("factionsuuid_not-minable-msg"));
            e.setCancelled(true);
        }
    }
}
