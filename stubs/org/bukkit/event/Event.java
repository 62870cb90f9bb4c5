// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event;

/** Every stand-in event can be cancelled; the server prints whether it was. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
