// Stand-in for the BentoBox API: holds the server's islands.
package world.bentobox.bentobox.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Location;

import world.bentobox.bentobox.database.objects.Island;

public class IslandsManager {
    public final List<Island> islands = new ArrayList<>();

    /** The island at the location, empty outside every island. */
    public Optional<Island> getIslandAt(Location location) {
        for (Island island : islands) {
            if (island.contains(location)) {
                return Optional.of(island);
            }
        }
        return Optional.empty();
    }
}
