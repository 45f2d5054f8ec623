// Stand-in for the Bukkit server API: the materials this plug-in handles.
package org.bukkit;

public enum Material {
    AIR, END_PORTAL_FRAME, END_PORTAL, ENDER_EYE;

    /** The material of that name, or null when this server has none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
