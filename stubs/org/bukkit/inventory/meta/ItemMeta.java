// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.inventory.meta;

public class ItemMeta {
	public String displayName;
	public boolean unbreakable;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Spigot spigot() {
		return unbreakable -> this.unbreakable = unbreakable;
	}

	public interface Spigot {
		void setUnbreakable(boolean unbreakable);
	}
}
