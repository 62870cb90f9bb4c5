// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Runs each task on the tick it is due; the server's console moves the ticks on. */
public class BukkitScheduler {
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long tick;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(tick + Math.max(1, delay), task));
	}

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		runTaskLater(plugin, task, delay);
	}

	public void tick() {
		tick++;
		for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
			if (task.getKey() <= tick) {
				tasks.remove(task);
				task.getValue().run();
			}
		}
	}
}
