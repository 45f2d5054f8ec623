/*
 * Checks each protection-plug-in hook that the plug-in asks before it breaks a block. Each test
 * marks a protection plug-in enabled by name and adds a zone of range 8 around the portal's middle
 * block, or a faction claim on the frame's chunk. A left click on the frame must then be refused,
 * with the message and the cancelled click that belong to that hook, until the player is made a
 * member, trusted or given the role setting. Further tests cover the pre-1.13 WorldGuard skip,
 * clicks outside any island, the order in which hooks are asked and the handover from the global
 * hook.
 */
package me.cyderex.hyperportalbreaking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.UUID;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.Faction;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.songoda.skyblock.api.SkyBlockAPI;
import com.songoda.skyblock.api.island.IslandRole;

import example.Example;

import me.angeschossen.lands.api.integration.LandsIntegration;
import me.angeschossen.lands.api.land.Area;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import world.bentobox.bentobox.BentoBox;

class ProtectionHooksTest extends LoadedPluginTest {

    /** Left-clicks the frame: refused, with the message and the click cancelled, or broken. */
    void assertRefused(String messageKey) {
        // Messages are cleared first, so the single-message check sees only this click.
        player.messages.clear();
        PlayerInteractEvent event = leftClick(frame);
        assertTrue(event.isCancelled());
        assertEquals(Collections.singletonList(message(messageKey)), player.messages);
        assertEquals(Material.END_PORTAL_FRAME, frame.getType());
    }

    void assertBreaks() {
        PlayerInteractEvent event = leftClick(frame);
        assertFalse(event.isCancelled());
        assertEquals(Material.AIR, frame.getType());
    }

    ProtectedRegion worldGuardRegion() {
        // Range 8 from the middle block (1,64,1) covers the frame at (-1,64,1), which is 2 blocks
        // away.
        ProtectedRegion region = new ProtectedRegion(portal.getLocation(), 8);
        WorldGuard.getInstance().getPlatform().getRegionContainer().regions.add(region);
        return region;
    }

    Area landsArea() {
        Area area = new Area(portal.getLocation(), 8);
        LandsIntegration.areas.add(area);
        return area;
    }

    Faction factionClaim() {
        Faction faction = new Faction();
        // The claim is keyed by the frame's chunk: x -1 >> 4 = -1 and z 1 >> 4 = 0.
        Board.getInstance().claims.put(new FLocation(frame.getLocation()), faction);
        return faction;
    }

    @Test
    void worldGuardRegionDecides() {
        server.getPluginManager().enabled.add("WorldGuard");
        ProtectedRegion region = worldGuardRegion();
        assertRefused("worldguard_not-minable-msg");
        // Membership in every region covering the frame lets the break through.
        region.members.add(player.getUniqueId());
        assertBreaks();
    }

    @Test
    void before113WorldGuardIsPassedToTheNextHook() {
        // On 1.12.2 WorldGuard is skipped even though its region would refuse, so the refusal
        // comes from Lands with its own message.
        server.version = "git-Spigot-1 (MC: 1.12.2)";
        server.getPluginManager().enabled.add("WorldGuard");
        server.getPluginManager().enabled.add("Lands");
        worldGuardRegion();
        landsArea();
        assertRefused("lands_not-minable-msg");
    }

    @Test
    void landsAreaDecides() {
        server.getPluginManager().enabled.add("Lands");
        Area area = landsArea();
        assertRefused("lands_not-minable-msg");
        area.trusted.add(player.getUniqueId());
        assertBreaks();
    }

    @Test
    void fabledSkyBlockIslandRoleDecides() {
        server.getPluginManager().enabled.add("FabledSkyBlock");
        com.songoda.skyblock.api.island.Island island =
                new com.songoda.skyblock.api.island.Island(portal.getLocation(), 8, UUID.randomUUID());
        SkyBlockAPI.getIslandManager().islands.add(island);
        island.roles.put(player.getUniqueId(), IslandRole.MEMBER);
        // A member role alone is refused while every setting of that role is still off.
        assertRefused("fabledskyblock_not-minable-msg");
        // Turning on the member role's setting at index 30 is enough for the break.
        island.getSettings(IslandRole.MEMBER).get(30).setStatus(true);
        assertBreaks();

        Example.buildPortal(world);
        SkyBlockAPI.getIslandManager().islands.add(
                0, new com.songoda.skyblock.api.island.Island(portal.getLocation(), 8, player.getUniqueId()));
        assertBreaks();
    }

    @Test
    void bentoBoxIslandDecides() {
        server.getPluginManager().enabled.add("BentoBox");
        world.bentobox.bentobox.database.objects.Island island =
                new world.bentobox.bentobox.database.objects.Island(portal.getLocation(), 8);
        BentoBox.getInstance().getIslands().islands.add(island);
        assertRefused("bentobox_not-minable-msg");
        island.members.add(player.getUniqueId());
        assertBreaks();
    }

    @Test
    void superiorSkyblockIslandDecides() {
        server.getPluginManager().enabled.add("SuperiorSkyblock2");
        com.bgsoftware.superiorskyblock.api.island.Island island =
                new com.bgsoftware.superiorskyblock.api.island.Island(portal.getLocation(), 8);
        SuperiorSkyblockAPI.islands.add(island);
        assertRefused("superiorskyblock_not-minable-msg");
        island.members.add(player.getUniqueId());
        assertBreaks();
    }

    @Test
    void factionsUUIDClaimDecides() {
        server.getPluginManager().enabled.add("FactionsUUID");
        Faction faction = factionClaim();
        assertRefused("factionsuuid_not-minable-msg");
        faction.members.add(player.getUniqueId());
        assertBreaks();
    }

    @Test
    void outsideAnyIslandTheBypassPermissionOrTheSettingDecides() {
        String[][] islandPlugins = {{"FabledSkyBlock", "fabledskyblock"}, {"BentoBox", "bentobox"},
                {"SuperiorSkyblock2", "superiorskyblock"}};
        for (String[] islandPlugin : islandPlugins) {
            // newWorld resets the config and the enabled plug-ins on each round, so only one
            // island plug-in is on at a time.
            newWorld();
            server.getPluginManager().enabled.add(islandPlugin[0]);
            assertRefused(islandPlugin[1] + "_not-an-island-msg");

            set(islandPlugin[1] + "_not-an-island-enabled", false);
            player.messages.clear();
            // With the not-an-island rule off, the click is neither cancelled nor answered with a
            // message, yet the frame still stands.
            assertFalse(leftClick(frame).isCancelled());
            assertEquals(Material.END_PORTAL_FRAME, frame.getType());
            assertTrue(player.messages.isEmpty());

            // The plug-in's own bypass permission allows breaking outside any island.
            player.permissions.add("portalbreaking.bypass." + islandPlugin[1]);
            assertBreaks();
        }
    }

    @Test
    void theFirstHookInTheOrderDecides() {
        server.getPluginManager().enabled.add("Lands");
        server.getPluginManager().enabled.add("FactionsUUID");
        landsArea().trusted.add(player.getUniqueId());
        factionClaim();
        set("lands_hook-enabled", false);
        // Lands trusts the player but is switched off, so the FactionsUUID claim decides and
        // refuses.
        assertRefused("factionsuuid_not-minable-msg");
        set("lands_hook-enabled", true);
        // With Lands back on, it is asked before FactionsUUID and its trust allows the break.
        assertBreaks();
    }

    @Test
    void aBreakCancelledByAnotherPluginGoesToTheEnabledHook() {
        set("global_hook-enabled", true);
        otherPluginCancelsBreaks = true;
        server.getPluginManager().enabled.add("Lands");
        landsArea();
        // Even with the global hook on and another plug-in cancelling, the enabled Lands hook
        // decides and uses its own message.
        assertRefused("lands_not-minable-msg");
    }
}
