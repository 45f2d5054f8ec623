/*
 * Drives the loaded plug-in with clicks on the shared test portal and checks frames, portal
 * blocks, drops and player messages. Each test starts from LoadedPluginTest's fresh world, where
 * newWorld reloads the config. set only changes the config in memory, so a setting lasts until the
 * next reload. The server version string chooses the pre-1.13 path, where the eye is read from the
 * block's data byte and not from its eye flag.
 */
package me.cyderex.hyperportalbreaking;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import example.Example;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

class HyperPortalBreakingTest extends LoadedPluginTest {

    @Test
    void startWritesTheDefaultConfigOnlyWhenNoneIsThere() throws Exception {
        File config = new File(pluginsFolder, "HyperPortalBreaking/config.yml");
        // The bundled file in the source tree is what the first start in loadOnce must have
        // written byte for byte.
        byte[] bundled = Files.readAllBytes(new File("src/main/resources/config.yml").toPath());
        assertArrayEquals(bundled, Files.readAllBytes(config.toPath()));
        try {
            // After an edited file is saved over and reloaded, the frame still stands, which shows
            // saveDefaultConfig leaves an existing file alone.
            Files.write(config.toPath(), "break-frame: false\n".getBytes(StandardCharsets.UTF_8));
            plugin.saveDefaultConfig();
            plugin.reloadConfig();
            leftClick(frame);
            assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        } finally {
            // Deleting the file and saving again shows that a missing config is written anew; this
            // also restores the bundled file for later tests.
            config.delete();
            plugin.saveDefaultConfig();
        }
        assertArrayEquals(bundled, Files.readAllBytes(config.toPath()));
    }

    @Test
    void leftClickBreaksAFrameAndDropsTheEyeItHolds() {
        leftClick(frame);
        assertEquals(Material.AIR, frame.getType());
        // The eye drops before the frame item, and all 9 portal blocks stay because a frame break
        // alone does not touch them.
        assertEquals(Arrays.asList(Material.ENDER_EYE, Material.END_PORTAL_FRAME), drops());
        assertEquals(9, portalBlocksLeft());

        world.drops.clear();
        // A frame whose eye flag is false drops only itself.
        world.getBlockAt(1, 64, -1).eye = false;
        leftClick(world.getBlockAt(1, 64, -1));
        assertEquals(Collections.singletonList(Material.END_PORTAL_FRAME), drops());
    }

    @Test
    void before113TheEyeIsReadFromTheDataByte() {
        // On 1.12.2 the eye flag is ignored: a frame with data 4, as set by buildPortal, still
        // drops an eye, while data 3 drops none.
        server.version = "git-Spigot-1 (MC: 1.12.2)";
        frame.eye = false;
        leftClick(frame);
        assertEquals(Arrays.asList(Material.ENDER_EYE, Material.END_PORTAL_FRAME), drops());

        world.drops.clear();
        world.getBlockAt(1, 64, -1).data = 3;
        leftClick(world.getBlockAt(1, 64, -1));
        assertEquals(Collections.singletonList(Material.END_PORTAL_FRAME), drops());
    }

    @Test
    void leftClickBreaksAPortalBlock() {
        leftClick(portal);
        assertEquals(Material.AIR, portal.getType());
        // Only the clicked middle block goes (9 - 1 = 8), and a portal block drops nothing.
        assertEquals(8, portalBlocksLeft());
        assertTrue(drops().isEmpty());
    }

    @Test
    void breakingAFrameOrAPortalBlockBreaksTheConnectedPortal() {
        set("break-connected-portal-blocks", true);
        leftClick(frame);
        assertEquals(0, portalBlocksLeft());
        // All 9 portal blocks go, but the frame on the far side at x 3 stays.
        assertEquals(Material.END_PORTAL_FRAME, world.getBlockAt(3, 64, 1).getType());

        // The portal is rebuilt so that the click on a portal block has a full portal to clear.
        Example.buildPortal(world);
        leftClick(portal);
        assertEquals(0, portalBlocksLeft());
    }

    @Test
    void anActivatedPortalIsRefusedUnlessBypassed() {
        set("activated-portal_protection", true);
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        assertEquals(9, portalBlocksLeft());
        String refused = "\u00A7cThis portal is activated: it can not be broken.";
        // Each refused click sends the refusal once, so two clicks give two identical messages.
        assertEquals(Arrays.asList(refused, refused), player.messages);

        player.permissions.add("portalbreaking.bypass.activated");
        set("activated-portal_bypassable", false);
        // The bypass permission alone is not enough while activated-portal_bypassable is false.
        leftClick(frame);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        set("activated-portal_bypassable", true);
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.AIR, frame.getType());
        assertEquals(8, portalBlocksLeft());
    }

    @Test
    void switchesTurnTheirPartOff() {
        // Each key is turned back on before the next one, so only one switch is off at a time.
        for (String key : new String[] {"plugin-enabled", "break-frame", "survival-mining-enabled"}) {
            set(key, false);
            leftClick(frame);
            assertEquals(Material.END_PORTAL_FRAME, frame.getType(), key);
            set(key, true);
        }
        set("break-portal", false);
        leftClick(portal);
        assertEquals(9, portalBlocksLeft());
        set("break-portal", true);

        player.gameMode = GameMode.CREATIVE;
        set("creative-mining-enabled", false);
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        assertEquals(9, portalBlocksLeft());

        player.gameMode = GameMode.SURVIVAL;
        // Right clicks and clicks on air are ignored without any message.
        click(frame, Action.RIGHT_CLICK_BLOCK);
        click(null, Action.LEFT_CLICK_AIR);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void theGlobalHookBreaksOnlyWhatNoOtherPluginRefuses() {
        set("global_hook-enabled", true);
        otherPluginCancelsBreaks = true;
        server.version = "git-Spigot-1 (MC: 1.12.2)";
        server.getPluginManager().enabled.add("WorldGuard");
        // On 1.12.2 the WorldGuard hook is passed over even when enabled, so the global hook
        // refuses with its own message.
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        assertEquals(9, portalBlocksLeft());
        assertEquals(Arrays.asList(message("global_hook_not-minable-msg"), message("global_hook_not-minable-msg")), player.messages);
        player.messages.clear();
        server.getPluginManager().enabled.remove("WorldGuard");
        // Turning every named hook off leaves only the global hook, which follows the other
        // plug-in's cancellation of the break event.
        for (String hook : new String[] {"worldguard", "lands", "fabledskyblock", "bentobox", "superiorskyblock", "factionsuuid"}) {
            set(hook + "_hook-enabled", false);
        }
        otherPluginCancelsBreaks = true;
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
        assertEquals(9, portalBlocksLeft());
        assertEquals(Arrays.asList(message("global_hook_not-minable-msg"), message("global_hook_not-minable-msg")), player.messages);

        otherPluginCancelsBreaks = false;
        leftClick(frame);
        leftClick(portal);
        assertEquals(Material.AIR, frame.getType());
        // Once no plug-in cancels, the frame breaks and one portal block goes: 9 - 1 = 8.
        assertEquals(8, portalBlocksLeft());
    }
}
