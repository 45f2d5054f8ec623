/*
 * Allows frame and portal breaking only where the Lands area at the location lets the player break
 * blocks. It then hands off to RegularHook, or else messages the player and cancels the interact
 * event.
 */
package me.cyderex.hyperportalbreaking.Utils;

import me.angeschossen.lands.api.integration.LandsIntegration;
import me.angeschossen.lands.api.land.Area;
import me.angeschossen.lands.api.role.enums.RoleSetting;
import me.cyderex.hyperportalbreaking.HyperPortalBreaking;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LandsHook {
    public static HyperPortalBreaking plugin = JavaPlugin.getPlugin(HyperPortalBreaking.class);
    /**
     * Static fields initialise in declaration order, so plugin is already set here; moving this
     * line above plugin would pass null to the integration.
     */
    private static final LandsIntegration landsIntegration = new LandsIntegration(plugin);

    public static Boolean canUserBuild(Player player, Location location) {
        // A location with no area (null) is always allowed; otherwise the area's BLOCK_BREAK role
        // setting decides.
        Area area = landsIntegration.getAreaByLoc(location);
        if(area == null) return true;
        return area.canSetting(player, RoleSetting.BLOCK_BREAK, false);
    }

    public static void supportFrame(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportFrame(block, location, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("lands_not-minable-msg"));
            e.setCancelled(true);
        }
    }

    public static void supportPortal(PlayerInteractEvent e, Location location, Player player, Block block) {
        if(canUserBuild(player, location)) {
            RegularHook.supportPortal(block, player);
        } else {
            Messages.toPlayer(player, Messages.getConfigString("lands_not-minable-msg"));
            e.setCancelled(true);
        }
    }
}
