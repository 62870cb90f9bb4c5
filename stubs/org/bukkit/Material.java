// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit;

public enum Material {
	IRON_SWORD, FISHING_ROD, BOW, ARROW, COOKED_BEEF, GOLDEN_APPLE, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
