// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
	String getDisplayName();

	UUID getUniqueId();

	/**
	 * Returns void here; Bukkit's teleport returns boolean.
	 */
	void teleport(Location location);

	PlayerInventory getInventory();

	void setGameMode(GameMode mode);

	void playSound(Location location, Sound sound, float volume, float pitch);

	Player getKiller();

	Spigot spigot();

	interface Spigot {
		void respawn();
	}
}
