// Stand-in for the Bukkit server API: a player with a game mode, permissions, and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;

public class Player {
    private final UUID uniqueId = UUID.randomUUID();
    public GameMode gameMode = GameMode.SURVIVAL;
    public final Set<String> permissions = new HashSet<>();
    /** Every message sent to this player, in order. */
    public final List<String> messages = new ArrayList<>();

    public UUID getUniqueId() {
        return uniqueId;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }
}
