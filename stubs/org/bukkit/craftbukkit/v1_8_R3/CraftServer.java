// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3), which no registry serves.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One world, at most 20 players, the plugin from plugin.yml on the classpath, and a console that
 * reads lines from standard input in the server folder (see the README).
 */
public class CraftServer {
	public static final World world = new World("world");
	public static final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public static final Map<String, Command> commands = new HashMap<>();
	public static PluginManager pluginManager;
	public static BukkitScheduler scheduler;
	/** Every line the server printed since it started. */
	public static final List<String> log = new ArrayList<>();

	private static final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			print("[Console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				run(line.trim());
			} catch (RuntimeException e) {
				print("Error: " + e);
			}
		}
	}

	public static void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	public static Location worldSpawn() {
		// Fixed at 0, 64, 0 here, where the real server returns the world's own spawn point.
		return new Location(world, 0, 64, 0, 0, 0);
	}

	/** Starts afresh: reads plugin.yml, constructs its main class and enables it. */
	public static void start() throws Exception {
		players.clear();
		commands.clear();
		log.clear();
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		YamlConfiguration yml = YamlConfiguration.load(CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new java.io.File("plugins", yml.getString("name"));
		// Enables straight after construction; Bukkit calls onLoad first, and a restart here never
		// calls onDisable on the previous instance.
		plugin.onEnable();
		print("Enabled " + yml.getString("name") + " " + yml.getString("version"));
	}

	public static void run(String line) {
		String[] w = line.split(" +");
		switch (w[0]) {
		case "join":
			CraftPlayer joined = new CraftPlayer(w[1]);
			players.put(w[1], joined);
			PlayerJoinEvent join = new PlayerJoinEvent(joined, "§e" + w[1] + " joined the game");
			pluginManager.callEvent(join);
			broadcast(join.joinMessage);
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player(w[1]), "§e" + w[1] + " left the game");
			pluginManager.callEvent(quit);
			players.remove(w[1]);
			broadcast(quit.quitMessage);
			break;
		case "tp":
			player(w[1]).location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 5 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0);
			break;
		case "kill":
			CraftPlayer dead = player(w[1]);
			dead.killer = w.length > 2 ? player(w[2]) : null;
			// Inventory and armour are emptied before the death event here; the real server builds
			// the drops from them and clears them only after the event.
			dead.getInventory().clear();
			Arrays.fill(dead.getInventory().armour, null);
			PlayerDeathEvent death = new PlayerDeathEvent(dead, w[1] + " died");
			pluginManager.callEvent(death);
			broadcast(death.deathMessage);
			break;
		case "damage":
			EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.valueOf(w[2]);
			if (w.length > 3) {
				// The damager is only checked to be online; it is not passed to the event.
				player(w[3]);
				fire(new EntityDamageByEntityEvent(player(w[1]), cause));
			} else {
				fire(new EntityDamageEvent(player(w[1]), cause));
			}
			break;
		case "break":
			fire(new BlockBreakEvent(player(w[1])));
			break;
		case "place":
			fire(new BlockPlaceEvent(player(w[1])));
			break;
		case "drop":
			fire(new PlayerDropItemEvent(player(w[1])));
			break;
		case "weather":
			fire(new WeatherChangeEvent());
			break;
		case "mob":
			fire(new EntitySpawnEvent());
			break;
		case "spawner":
			fire(new SpawnerSpawnEvent());
			break;
		case "inv":
			CraftPlayer p = player(w[1]);
			StringBuilder inv = new StringBuilder(w[1] + ": " + p.gameMode);
			for (int i = 0; i < 9; i++) {
				inv.append("\n  ").append(i).append(": ").append(Objects.toString(p.getInventory().contents[i], "-"));
			}
			inv.append("\n  armour: ").append(Arrays.toString(p.getInventory().armour));
			print(inv.toString());
			break;
		case "board":
			List<String> sidebar = player(w[1]).getHandle().playerConnection.sidebar();
			print(w[1] + "'s sidebar:" + (sidebar.isEmpty() ? " none" : "\n  " + String.join("\n  ", sidebar)));
			break;
		case "tick":
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 20; i > 0; i--) {
				scheduler.tick();
			}
			break;
		case "":
			break;
		default:
			if (w[0].startsWith("/")) {
				command(console, w);
			} else if (w.length > 1 && w[1].startsWith("/")) {
				command(player(w[0]), Arrays.copyOfRange(w, 1, w.length));
			} else {
				print("Unknown line: " + line);
			}
		}
	}

	/** Forces the respawn: the listeners may move the respawn location, and the player goes there. */
	public static void respawn(CraftPlayer player) {
		PlayerRespawnEvent e = new PlayerRespawnEvent(player, worldSpawn());
		pluginManager.callEvent(e);
		player.location = e.respawnLocation;
		print(player.getName() + " respawns at " + e.respawnLocation);
	}

	private static CraftPlayer player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return players.get(name);
	}

	private static void command(CommandSender sender, String[] w) {
		Command command = commands.get(w[0].substring(1).toLowerCase());
		if (command == null) {
			print("Unknown command: " + w[0]);
		} else {
			command.execute(sender, w[0].substring(1), Arrays.copyOfRange(w, 1, w.length));
		}
	}

	private static void fire(Event event) {
		pluginManager.callEvent(event);
		print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}

	private static void broadcast(String message) {
		if (message != null) {
			print("[Broadcast] " + message);
		}
	}
}
