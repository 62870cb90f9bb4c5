// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent {
	public BlockBreakEvent(Player player) {
		super(player);
	}
}
