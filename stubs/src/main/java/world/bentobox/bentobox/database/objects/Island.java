// Stand-in for the BentoBox API: an island, as the blocks within range of its center, and its members.
package world.bentobox.bentobox.database.objects;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

import world.bentobox.bentobox.api.user.User;
import world.bentobox.bentobox.lists.Flags;

public class Island {
    private final Location center;
    private final int range;
    public final Set<UUID> members = new HashSet<>();

    public Island(Location center, int range) {
        this.center = center;
        this.range = range;
    }

    public boolean contains(Location location) {
        return center.getWorld() == location.getWorld() && center.distance(location) <= range;
    }

    /** Members may do what each flag guards here; others may not. */
    public boolean isAllowed(User user, Flags flag) {
        return members.contains(user.getUniqueId());
    }
}
