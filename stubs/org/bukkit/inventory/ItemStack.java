// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** What the console's inv shows: type, amount, name and whether it is unbreakable. */
	@Override
	public String toString() {
		return type + " x" + amount + " " + meta.displayName + (meta.unbreakable ? " unbreakable" : "");
	}
}
