// Stand-in for the Bukkit server API: turns alternate colour codes into the game's colour codes.
package org.bukkit;

public final class ChatColor {
    /** The character the game puts before a colour or format code. */
    public static final char COLOR_CHAR = '\u00A7';

    /** Each altColorChar followed by a colour or format code becomes COLOR_CHAR and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
