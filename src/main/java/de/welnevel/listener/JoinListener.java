/*
 * Rebuilds every online player's scoreboard through Methods.setScoreboard whenever someone joins
 * or quits. Both handlers wait one tick with runTaskLater, so the loop runs after the event has
 * been handled and sees the online list as it stands after the join or quit.
 */
package de.welnevel.listener;

import de.welnevel.Main.Main;
import de.welnevel.methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinListener implements Listener {

	@EventHandler
	public void setBoardOnQuit(final PlayerQuitEvent e) {
		new BukkitRunnable() {

			@Override
			public void run() {
				for (Player all : Bukkit.getOnlinePlayers()) {
					Methods.setScoreboard(all);
				}

			}

		}.runTaskLater(Main.getInstance(), 1);
	}

	@EventHandler
	public void setBoardOnJoin(final PlayerJoinEvent e) {
		// Uses the same one-tick delay as on quit, so the joining player is already fully online
		// when every board is rebuilt.
		new BukkitRunnable() {

			@Override
			public void run() {
				for (Player all : Bukkit.getOnlinePlayers()) {
					Methods.setScoreboard(all);
				}

			}

		}.runTaskLater(Main.getInstance(), 1);
	}

}
