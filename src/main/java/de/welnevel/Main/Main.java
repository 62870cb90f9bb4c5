/*
 * Plugin entry point that wires up the listeners and commands and fills the static fields other
 * classes read. onEnable first loads the spawn height from heights.yml and one spawn location from
 * spawn.yml. It then writes the default config and reads the scoreboard map name from it. Last, it
 * loads plugins/FFASystem/config.yml into cfg, which Data reads for its messages. Commands such as
 * Setup later overwrite spawnhigh and mapname in place.
 */
package de.welnevel.Main;

import de.welnevel.commands.Build;
import de.welnevel.commands.Setspawn;
import de.welnevel.commands.Setup;
import de.welnevel.commands.Stats;
import de.welnevel.listener.JoinListener;
import de.welnevel.listener.MainListener;
import de.welnevel.listener.SpawnListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	  
	public static ArrayList<Location> spawn = new ArrayList<>();
	
	public static double spawnhigh;
	public static double deathhigh;
	
	public static String mapname;
	
	public static Main instance;
	public static File file;
	public static FileConfiguration cfg;
	
	/**
	 * Both static references are set when the object is built, so getInstance works even before
	 * onEnable runs.
	 */
	public Main() {
	    instance = this;
	    plugin = this;
	  }
	
	public void onEnable() {
		registerEvents();
		registerCommands();
		
		loadHeightsFromConfig();
		loadLocationsFromConfig();
		
		// Writes the bundled config.yml only if none exists yet, then copies any missing default
		// keys into it.
		saveDefaultConfig();
		getConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		mapname = getConfig().getString("Scoreboard.Mapname");
		
		// This is the last step of onEnable, so any code that touches Data before this line runs
		// finds cfg still unset.
		file = new File("plugins/FFASystem", "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	public void onDisable() {
		
		
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new MainListener(), this);
		Bukkit.getPluginManager().registerEvents(new SpawnListener(), this);
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
	}
	
	public void registerCommands() {
		getCommand("build").setExecutor(new Build());
		getCommand("setspawn").setExecutor(new Setspawn());
		getCommand("setup").setExecutor(new Setup());
		getCommand("stats").setExecutor(new Stats());
	}
	
	/**
	 * A missing Spawnhigh key reads as 0.0, so a fresh install starts with a spawn height of zero.
	 */
	private void loadHeightsFromConfig() {
		File file = new File("plugins//FFASystem//heights.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		spawnhigh = cfg.getDouble("Spawnhigh");
		
		try {
			// Saving writes the file back and creates heights.yml if it was absent; a failed write
			// is ignored and spawnhigh keeps the value read.
			cfg.save(file);
			} catch (final IOException e) {
		}
	}
	
	/**
	 * If any step throws, nothing is added and the spawn list stays as it was.
	 */
	private void loadLocationsFromConfig() {
		try {
			File file = new File("plugins//FFASystem//spawn.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			double X = cfg.getDouble("Spawn.X");
			double Y = cfg.getDouble("Spawn.Y");
			double Z = cfg.getDouble("Spawn.Z");
			float Yaw = (float) cfg.getDouble("Spawn.Yaw");
			float Pitch = (float) cfg.getDouble("Spawn.Pitch");
			World w = Bukkit.getWorld(cfg.getString("Spawn.World"));
			Location loc = new Location(w, X, Y, Z, Yaw, Pitch);
			// Appends rather than replaces, so each enable adds one more entry to the shared list.
			spawn.add(loc);
		} catch (Exception e) {
		}
	}
	
    /**
     * Holds the same object as instance, typed as Plugin for getInstance.
     */
    public static Plugin plugin;

    public static Plugin getInstance() {
        return plugin;
    }
	
}
