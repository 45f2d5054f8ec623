// Stand-in for the BentoBox API: the entry point to its islands manager.
package world.bentobox.bentobox;

import world.bentobox.bentobox.managers.IslandsManager;

public class BentoBox {
    private static final BentoBox INSTANCE = new BentoBox();
    private final IslandsManager islands = new IslandsManager();

    public static BentoBox getInstance() {
        return INSTANCE;
    }

    public IslandsManager getIslands() {
        return islands;
    }
}
