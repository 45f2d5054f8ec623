// Stand-in for the BentoBox API: BentoBox's view of a player.
package world.bentobox.bentobox.api.user;

import java.util.UUID;

import org.bukkit.entity.Player;

public class User {
    private final UUID uniqueId;

    private User(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public static User getInstance(Player player) {
        return new User(player.getUniqueId());
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
