// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	public Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		super(player);
		this.respawnLocation = respawnLocation;
	}

	/**
	 * A null location throws NullPointerException here; Bukkit throws IllegalArgumentException.
	 */
	public void setRespawnLocation(Location respawnLocation) {
		if (respawnLocation.getWorld() == null) {
			throw new IllegalArgumentException("Respawn world cannot be null");
		}
		this.respawnLocation = respawnLocation;
	}
}
