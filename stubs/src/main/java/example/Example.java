// The example start, a stand-in for a game server: it sets up the stand-in server, loads the plug-in as a server
// does, builds one end portal, has a survival player left-click one of its blocks, and prints what happened.
package example;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
    /** Arguments: the block to click, frame (default) or portal; the game version, 1.16.5 by default. */
    public static void main(String[] args) throws ReflectiveOperationException {
        String clicked = args.length > 0 ? args[0] : "frame";
        String version = args.length > 1 ? args[1] : "1.16.5";
        Server server = new Server("Example (MC: " + version + ")");
        Bukkit.setServer(server);
        World world = server.createWorld("world");
        JavaPlugin.load(new File("plugins"));
        System.out.println("Loaded HyperPortalBreaking on " + version + "; settings: plugins/HyperPortalBreaking/config.yml");

        List<Block> portal = buildPortal(world);

        Player player = new Player();
        Block target = clicked.equals("portal") ? world.getBlockAt(1, 64, 1) : world.getBlockAt(-1, 64, 1);
        System.out.println("A survival player left-clicks the " + target.getType() + " at "
                + target.getX() + " " + target.getY() + " " + target.getZ());
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, target));

        for (String message : player.messages) {
            System.out.println("Message: " + message);
        }
        for (ItemStack item : world.drops) {
            System.out.println("Dropped: " + item.getType());
        }
        for (Block block : portal) {
            if (block.getType() == Material.AIR) {
                System.out.println("Broken: block at " + block.getX() + " " + block.getY() + " " + block.getZ());
            }
        }
    }

    /** Frames holding eyes round 3x3 portal blocks, at y 64 from x 0 and z 0; the corners stay empty. */
    public static List<Block> buildPortal(World world) {
        List<Block> portal = new ArrayList<>();
        for (int x = -1; x <= 3; x++) {
            for (int z = -1; z <= 3; z++) {
                boolean inside = x >= 0 && x <= 2 && z >= 0 && z <= 2;
                if (inside || (x >= 0 && x <= 2) != (z >= 0 && z <= 2)) {
                    Block block = world.getBlockAt(x, 64, z);
                    block.type = inside ? Material.END_PORTAL : Material.END_PORTAL_FRAME;
                    block.eye = !inside;
                    block.data = (byte) (inside ? 0 : 4);
                    portal.add(block);
                }
            }
        }
        return portal;
    }
}
