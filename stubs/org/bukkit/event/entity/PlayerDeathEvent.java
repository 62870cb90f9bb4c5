// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's PlayerDeathEvent extends EntityDeathEvent, not PlayerEvent.
 */
public class PlayerDeathEvent extends PlayerEvent {
	public String deathMessage;

	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player);
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
