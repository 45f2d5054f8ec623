package me.cyderex.hyperportalbreaking;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import example.Example;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * The plug-in loaded once, as a server does, on the stand-in server; each test gets a new world with one end
 * portal (frames holding eyes round 3x3 portal blocks at y 64), a survival player and the config file's settings.
 */
abstract class LoadedPluginTest {
    static Server server;
    static File pluginsFolder;
    static JavaPlugin plugin;
    /** Whether another plug-in's listener cancels block breaks. */
    static boolean otherPluginCancelsBreaks;

    World world;
    Player player;
    /** A frame beside the portal, and the portal's middle block. */
    Block frame;
    Block portal;

    public static class OtherPlugin implements Listener {
        @EventHandler
        public void onBlockBreak(BlockBreakEvent event) {
            event.setCancelled(otherPluginCancelsBreaks);
        }
    }

    @BeforeAll
    static void loadOnce() throws Exception {
        if (plugin == null) {
            server = new Server("git-Paper-1 (MC: 1.16.5)");
            Bukkit.setServer(server);
            pluginsFolder = Files.createTempDirectory("plugins").toFile();
            plugin = JavaPlugin.load(pluginsFolder);
            server.getPluginManager().registerEvents(new OtherPlugin(), null);
        }
    }

    @BeforeEach
    void newWorld() {
        server.version = "git-Paper-1 (MC: 1.16.5)";
        server.getPluginManager().enabled.removeIf(name -> !name.equals("HyperPortalBreaking"));
        plugin.reloadConfig();
        otherPluginCancelsBreaks = false;
        world = server.createWorld("world");
        player = new Player();
        Example.buildPortal(world);
        frame = world.getBlockAt(-1, 64, 1);
        portal = world.getBlockAt(1, 64, 1);
    }

    PlayerInteractEvent click(Block block, Action action) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, block);
        server.getPluginManager().callEvent(event);
        return event;
    }

    PlayerInteractEvent leftClick(Block block) {
        return click(block, Action.LEFT_CLICK_BLOCK);
    }

    void set(String key, Object value) {
        plugin.getConfig().set(key, value);
    }

    /** The config's message for the key, as the player sees it. */
    String message(String key) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(key));
    }

    List<Material> drops() {
        List<Material> types = new ArrayList<>();
        for (ItemStack item : world.drops) {
            types.add(item.getType());
        }
        return types;
    }

    int portalBlocksLeft() {
        int left = 0;
        for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= 2; z++) {
                left += world.getBlockAt(x, 64, z).getType() == Material.END_PORTAL ? 1 : 0;
            }
        }
        return left;
    }
}
