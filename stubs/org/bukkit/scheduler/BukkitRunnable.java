// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}
}
