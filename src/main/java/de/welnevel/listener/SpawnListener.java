/*
 * Shields players at spawn height: any damage to a player standing higher than Main.spawnhigh is
 * cancelled, and fall damage is cancelled at any height. A hit by another entity passes through
 * both handlers, and the final height check in onDamage overrides the earlier cause checks.
 */
package de.welnevel.listener;

import de.welnevel.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class SpawnListener implements Listener {

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();

		if (p.getLocation().getY() > Main.spawnhigh) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}

	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();

		if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
		if (e.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
			if (p.getLocation().getY() > Main.spawnhigh) {
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
			}
		}

		// The comparison is strict: with spawnhigh at 100, a player at Y 100.5 takes no damage,
		// while one at exactly 100 does.
		if (p.getLocation().getY() > Main.spawnhigh) {
			e.setCancelled(true);
		}
	}

}
