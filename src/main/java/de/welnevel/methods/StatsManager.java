package de.welnevel.methods;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Kills and deaths per player UUID in stats.yml. The file is read on every call and saved after
 * every change, so the counts outlast a restart.
 */
public class StatsManager {

	private static File file = new File("plugins//FFASystem//stats.yml");

	public static int getKills(Player p) {
		return load().getInt(p.getUniqueId() + ".Kills");
	}

	public static int getDeaths(Player p) {
		return load().getInt(p.getUniqueId() + ".Deaths");
	}

	public static void addKill(Player p) {
		add(p, "Kills");
	}

	public static void addDeath(Player p) {
		add(p, "Deaths");
	}

	private static YamlConfiguration load() {
		return YamlConfiguration.loadConfiguration(file);
	}

	private static void add(Player p, String key) {
		YamlConfiguration cfg = load();
		String path = p.getUniqueId() + "." + key;
		cfg.set(path, cfg.getInt(path) + 1);
		try {
			cfg.save(file);
		} catch (final IOException e) {
		}
	}
}
