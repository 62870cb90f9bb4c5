// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** plugins/NAME, set by the server from plugin.yml before onEnable. */
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	/** config.yml from the data folder, with the bundled config.yml as its defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.defaults = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("config.yml"));
		}
		return config;
	}

	/** Writes the bundled config.yml unless the data folder has one. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				CraftServer.print("Could not save config.yml: " + e);
			}
		}
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			CraftServer.print("Could not save config.yml: " + e);
		}
	}

	/** The command of that name in plugin.yml, or null. */
	public Command getCommand(String name) {
		return CraftServer.commands.get(name);
	}
}
