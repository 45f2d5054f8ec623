/*
 * Reads strings and booleans from the plugin config, and sends chat messages with '&' colour codes
 * translated, so "&cNo" arrives as red "No".
 */
package me.cyderex.hyperportalbreaking.Utils;

import me.cyderex.hyperportalbreaking.HyperPortalBreaking;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Messages {

    public static HyperPortalBreaking plugin = JavaPlugin.getPlugin(HyperPortalBreaking.class);

    public static void toPlayer(Player player, String message) {
       player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public static String getConfigString(String path) {
        return plugin.getConfig().getString(path);
    }

    /**
     * Bukkit's getBoolean yields false for a missing path unless config defaults supply a value,
     * so an absent setting reads as off.
     */
    public static Boolean getConfigBoolean(String path) {
        return plugin.getConfig().getBoolean(path);
    }

}
