/*
 * Holds the chat prefix and no-permission text, colour-translated from Main.cfg, plus the list of
 * players in build mode.
 */
package de.welnevel.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;

public class Data {

	/**
	 * Both strings are read once, when this class first loads, so Main.cfg must already be loaded
	 * by then.
	 */
	public static String prefix = ChatColor.translateAlternateColorCodes('&', Main.cfg.getString("System.prefix"));
	public static String noperm = ChatColor.translateAlternateColorCodes('&', Main.cfg.getString("System.noperm"));

	public static ArrayList build = new ArrayList();

}
