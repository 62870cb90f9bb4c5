// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	/**
	 * Only three causes; Bukkit's DamageCause lists many more.
	 */
	public enum DamageCause {
		FALL, PROJECTILE, ENTITY_ATTACK
	}
}
