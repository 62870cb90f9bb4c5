// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.inventory;

/** 36 slots, hotbar first, and the armour apart from them, which clear() leaves on. */
public class PlayerInventory {
	public final ItemStack[] contents = new ItemStack[36];
	public final ItemStack[] armour = new ItemStack[4];

	public void clear() {
		java.util.Arrays.fill(contents, null);
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void setHelmet(ItemStack item) {
		armour[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armour[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armour[2] = item;
	}

	public void setBoots(ItemStack item) {
		armour[3] = item;
	}
}
