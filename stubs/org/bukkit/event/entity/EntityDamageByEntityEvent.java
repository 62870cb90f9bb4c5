// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity entity, DamageCause cause) {
		super(entity, cause);
	}
}
