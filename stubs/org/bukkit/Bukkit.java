// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	public static World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return CraftServer.world.getName().equals(name) ? CraftServer.world : null;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return CraftServer.players.values();
	}

	public static int getMaxPlayers() {
		// Fixed at 20 here; Bukkit returns the server's configured player limit.
		return 20;
	}

	public static PluginManager getPluginManager() {
		return CraftServer.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return CraftServer.scheduler;
	}
}
