// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit;

public final class ChatColor {

	/** Turns altColorChar followed by a colour or format code into § and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
