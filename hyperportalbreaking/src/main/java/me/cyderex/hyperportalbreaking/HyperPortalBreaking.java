/*
 * Lets players break end portal frames and end portal blocks by left-clicking them, after checks
 * decide whether each click may go ahead. The plugin registers itself as its own listener in
 * onEnable, so every PlayerInteractEvent reaches onPlayerInteract. That handler reads flags
 * through Messages, filters by game mode, and then either fires a synthetic BlockBreakEvent so
 * other plugins can refuse the click, or goes straight to choosing a hook class. Hooks are tried
 * in a fixed order: WorldGuardHook, LandsHook, FabledSkyblockHook, BentoBoxHook,
 * SuperiorSkyblockHook and FactionsUUIDHook, with RegularHook as the plain path. getVersion and
 * getMinorVersion parse the server version so that the WorldGuard hook is used only above minor
 * version 12.
 */
package me.cyderex.hyperportalbreaking;

import me.cyderex.hyperportalbreaking.Utils.BentoBoxHook;
import me.cyderex.hyperportalbreaking.Utils.FabledSkyblockHook;
import me.cyderex.hyperportalbreaking.Utils.FactionsUUIDHook;
import me.cyderex.hyperportalbreaking.Utils.LandsHook;
import me.cyderex.hyperportalbreaking.Utils.Messages;
import me.cyderex.hyperportalbreaking.Utils.RegularHook;
import me.cyderex.hyperportalbreaking.Utils.SuperiorSkyblockHook;
import me.cyderex.hyperportalbreaking.Utils.WorldGuardHook;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class HyperPortalBreaking extends JavaPlugin implements Listener {

    /**
     * Takes the text between "(MC: " and the next ")" in Bukkit.getVersion(), so "git-Paper-196
     * (MC: 1.16.5)" gives "1.16.5". If the marker is absent, the first split returns one element
     * and index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static String getVersion() {
        return Bukkit.getVersion().split("\\(MC: ")[1].split("\\)")[0];
    }

    /**
     * Parses the second dot-separated part of getVersion as an int, so "1.16.5" gives 16 and
     * "1.8.8" gives 8. A version without a dot throws, and so does a non-numeric part. It is
     * computed again each time a WorldGuard condition below reaches it; nothing is cached.
     */
    public static int getMinorVersion() {
        return Integer.parseInt(getVersion().split("\\.")[1]);
    }

    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when no file exists there yet,
        // so a server owner's edits are kept across restarts.
        saveDefaultConfig();
        // The plugin instance is also the Listener, so this one call connects onPlayerInteract to
        // the event bus.
        getServer().getPluginManager().registerEvents(this, this);
    }


    public void onDisable() {
    }

    /**
     * Only LEFT_CLICK_BLOCK actions on a non-null clicked block go further. The frame case and the
     * portal case are two independent if blocks with the same structure; they differ only in
     * whether supportFrame or supportPortal is called on the chosen hook.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // When plugin-enabled is false, the handler does nothing and leaves the event untouched.
        if (Messages.getConfigBoolean("plugin-enabled")) {
            Block block = e.getClickedBlock();
            if(block != null) {
                if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
                    // XMaterial resolves both materials for the running server version, so the
                    // type comparisons below still work on servers whose Material enum is named
                    // differently.
                    Material frame = XMaterial.END_PORTAL_FRAME.parseMaterial();
                    Material portal = XMaterial.END_PORTAL.parseMaterial();

                    // The frame path also needs break-frame to be on; the portal path has its own
                    // switch further down.
                    if(block.getType() == frame && Messages.getConfigBoolean("break-frame")) {
                        Location location = block.getLocation();
                        Player player = e.getPlayer();
                        GameMode gameMode = player.getGameMode();

                        // Only CREATIVE and SURVIVAL are gated, so ADVENTURE and SPECTATOR players
                        // pass both checks. The return exits the whole handler, not just this
                        // branch.
                        if (gameMode == GameMode.CREATIVE && !Messages.getConfigBoolean("creative-mining-enabled")) {
                            return;
                        }
                        if (gameMode == GameMode.SURVIVAL && !Messages.getConfigBoolean("survival-mining-enabled")) {
                            return;
                        }
                        // With the global hook on, a BlockBreakEvent for the clicked block is
                        // fired through the plugin manager so any listening protection plugin can
                        // cancel it. Firing the event does not break the block by itself.
                        if (Messages.getConfigBoolean("global_hook-enabled")) {
                            BlockBreakEvent ev = new BlockBreakEvent(e.getClickedBlock(), player);
                            Bukkit.getPluginManager().callEvent(ev);
                            // A cancelled event means some listener refused the break. In that
                            // case the click is handed to a dedicated hook, and if none applies,
                            // the player is sent the global_hook_not-minable-msg text.
                            if (ev.isCancelled()) {
                                if(Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") || Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") || Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") || Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") || Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") || Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("bentobox_hook-enabled") || Messages.getConfigBoolean("fabledskyblock_hook-enabled") || Messages.getConfigBoolean("superiorskyblock_hook-enabled") || Messages.getConfigBoolean("worldguard_hook-enabled") || Messages.getConfigBoolean("lands_hook-enabled") || Messages.getConfigBoolean("factionsuuid_hook-enabled")){
                                    // Only the first matching hook runs. WorldGuard also needs a
                                    // minor version above 12, so on a 1.12 server it is skipped
                                    // even when installed and enabled, and the next candidate is
                                    // tried.
                                    if(Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && Messages.getConfigBoolean("worldguard_hook-enabled") && getMinorVersion() > 12 ){
                                        WorldGuardHook.supportFrame(e, location, player, block);
                                    }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && Messages.getConfigBoolean("lands_hook-enabled")){
                                        LandsHook.supportFrame(e, location, player, block);
                                    }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && Messages.getConfigBoolean("fabledskyblock_hook-enabled")){
                                        // FabledSkyblockHook, BentoBoxHook and
                                        // SuperiorSkyblockHook take (event, player, block,
                                        // location), while the WorldGuard, Lands and FactionsUUID
                                        // hooks take (event, location, player, block). Keep this
                                        // order when editing the calls.
                                        FabledSkyblockHook.supportFrame(e, player, block, location);
                                    }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && Messages.getConfigBoolean("bentobox_hook-enabled")){
                                        BentoBoxHook.supportFrame(e, player, block, location);
                                    } else if(Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && Messages.getConfigBoolean("superiorskyblock_hook-enabled")){
                                        SuperiorSkyblockHook.supportFrame(e, player, block, location);
                                    } else if(Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("factionsuuid_hook-enabled")){
                                        FactionsUUIDHook.supportFrame(e, location, player, block);
                                    } else{
                                        // Reached when the event was cancelled and none of the six
                                        // hooks has both its plugin enabled and its config flag
                                        // on.
                                        Messages.toPlayer(player, Messages.getConfigString("global_hook_not-minable-msg"));
                                    }
                                }else{
                                    Messages.toPlayer(player, Messages.getConfigString("global_hook_not-minable-msg"));
                                }
                            }else {
                                // The event was not cancelled, so no listener objected and
                                // RegularHook handles the frame without any hook-specific check.
                                RegularHook.supportFrame(block, location, player);
                            }
                        } else {
                            // With the global hook off, no synthetic event is fired. RegularHook
                            // runs when this combined plugin-and-flag test passes; otherwise the
                            // same ordered hook chain used above is tried.
                            if(!Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && !Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && !Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && !Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && !Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && (!Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") || !Messages.getConfigBoolean("bentobox_hook-enabled")) && !Messages.getConfigBoolean("fabledskyblock_hook-enabled") && !Messages.getConfigBoolean("superiorskyblock_hook-enabled") && !Messages.getConfigBoolean("worldguard_hook-enabled") && !Messages.getConfigBoolean("lands_hook-enabled") && !Messages.getConfigBoolean("factionsuuid_hook-enabled") ){
                                RegularHook.supportFrame(block, location, player);
                            }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && Messages.getConfigBoolean("worldguard_hook-enabled") && getMinorVersion() > 12){
                                WorldGuardHook.supportFrame(e, location, player, block);
                            }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && Messages.getConfigBoolean("lands_hook-enabled")){
                                LandsHook.supportFrame(e, location, player, block);
                            }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && Messages.getConfigBoolean("fabledskyblock_hook-enabled")){
                                FabledSkyblockHook.supportFrame(e, player, block, location);
                            }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && Messages.getConfigBoolean("bentobox_hook-enabled")){
                                BentoBoxHook.supportFrame(e, player, block, location);
                            } else if(Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && Messages.getConfigBoolean("superiorskyblock_hook-enabled")){
                                SuperiorSkyblockHook.supportFrame(e, player, block, location);
                            }else if(Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("factionsuuid_hook-enabled")){
                                FactionsUUIDHook.supportFrame(e, location, player, block);
                            } else{
                                // Unlike the global-hook path, which sends the not-minable message
                                // when no hook matches, this path falls back to RegularHook.
                                RegularHook.supportFrame(block, location, player);
                            }
                        }
                    }
                    // The portal branch repeats the frame branch step by step, with break-portal
                    // as its switch and supportPortal in place of supportFrame. Both ifs are
                    // evaluated on the same click, one after the other.
                    if(block.getType() == portal && Messages.getConfigBoolean("break-portal")) {
                        Location location = block.getLocation();
                        Player player = e.getPlayer();
                        GameMode gameMode = player.getGameMode();
                        // The game-mode gates are repeated here because the frame branch is
                        // skipped whenever the block is not a frame, so its checks never ran for a
                        // portal click.
                        if (gameMode == GameMode.CREATIVE && !Messages.getConfigBoolean("creative-mining-enabled")) {
                            return;
                        }
                        if (gameMode == GameMode.SURVIVAL && !Messages.getConfigBoolean("survival-mining-enabled")) {
                            return;
                        }
                        if (Messages.getConfigBoolean("global_hook-enabled")) {
                            // A fresh BlockBreakEvent is built for the portal block, so protection
                            // listeners judge this block and not the frame.
                            BlockBreakEvent ev = new BlockBreakEvent(e.getClickedBlock(), player);
                            Bukkit.getPluginManager().callEvent(ev);
                            if (ev.isCancelled()) {
                                if (Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") || Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") || Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") || Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") || Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") || Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("bentobox_hook-enabled") || Messages.getConfigBoolean("fabledskyblock_hook-enabled") || Messages.getConfigBoolean("superiorskyblock_hook-enabled") || Messages.getConfigBoolean("worldguard_hook-enabled") || Messages.getConfigBoolean("lands_hook-enabled") || Messages.getConfigBoolean("factionsuuid_hook-enabled")) {
                                    if (Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && Messages.getConfigBoolean("worldguard_hook-enabled") && getMinorVersion() > 12) {
                                        // The hook order and the minor-version condition for
                                        // WorldGuard match the frame chain, so a server runs the
                                        // same hook for frames and portals.
                                        WorldGuardHook.supportPortal(e, location, player, block);
                                    } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && Messages.getConfigBoolean("lands_hook-enabled")) {
                                        LandsHook.supportPortal(e, location, player, block);
                                    } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && Messages.getConfigBoolean("fabledskyblock_hook-enabled")) {
                                        FabledSkyblockHook.supportPortal(e, player, block, location);
                                    } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && Messages.getConfigBoolean("bentobox_hook-enabled")) {
                                        BentoBoxHook.supportPortal(e, player, block, location);
                                    } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && Messages.getConfigBoolean("superiorskyblock_hook-enabled")) {
                                        SuperiorSkyblockHook.supportPortal(e, player, block, location);
                                    } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("factionsuuid_hook-enabled")) {
                                        FactionsUUIDHook.supportPortal(e, location, player, block);
                                    } else {
                                        // The message is the same global_hook_not-minable-msg key
                                        // used for frames; no separate portal text is read.
                                        Messages.toPlayer(player, Messages.getConfigString("global_hook_not-minable-msg"));
                                    }
                                } else {
                                    Messages.toPlayer(player, Messages.getConfigString("global_hook_not-minable-msg"));
                                }
                            } else {
                                // RegularHook.supportPortal takes only the block and the player,
                                // with no location, unlike its supportFrame counterpart.
                                RegularHook.supportPortal(block, player);
                            }
                        } else {
                            // This is the same combined test as the frame branch's non-global
                            // path, so frames and portals choose between RegularHook and the hook
                            // chain on the same conditions.
                            if (!Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && !Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && !Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && !Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && !Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && (!Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") || !Messages.getConfigBoolean("bentobox_hook-enabled")) && !Messages.getConfigBoolean("fabledskyblock_hook-enabled") && !Messages.getConfigBoolean("superiorskyblock_hook-enabled") && !Messages.getConfigBoolean("worldguard_hook-enabled") && !Messages.getConfigBoolean("lands_hook-enabled") && !Messages.getConfigBoolean("factionsuuid_hook-enabled")) {
                                RegularHook.supportPortal(block, player);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") && Messages.getConfigBoolean("worldguard_hook-enabled") && getMinorVersion() > 12) {
                                WorldGuardHook.supportPortal(e, location, player, block);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("Lands") && Messages.getConfigBoolean("lands_hook-enabled")) {
                                LandsHook.supportPortal(e, location, player, block);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("FabledSkyBlock") && Messages.getConfigBoolean("fabledskyblock_hook-enabled")) {
                                FabledSkyblockHook.supportPortal(e, player, block, location);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("BentoBox") && Messages.getConfigBoolean("bentobox_hook-enabled")) {
                                BentoBoxHook.supportPortal(e, player, block, location);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2") && Messages.getConfigBoolean("superiorskyblock_hook-enabled")) {
                                SuperiorSkyblockHook.supportPortal(e, player, block, location);
                            } else if (Bukkit.getServer().getPluginManager().isPluginEnabled("FactionsUUID") && Messages.getConfigBoolean("factionsuuid_hook-enabled")) {
                                FactionsUUIDHook.supportPortal(e, location, player, block);
                            } else {
                                // Fallback when no hook matches on the non-global path:
                                // RegularHook handles the portal instead of the player being told
                                // it cannot be mined.
                                RegularHook.supportPortal(block, player);
                            }
                        }
                    }
                }
            }
        }
    }
}
