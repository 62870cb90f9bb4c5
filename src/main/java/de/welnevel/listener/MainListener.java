/*
 * Runs the core rules of a free-for-all arena. Joining players are sent to the spawn saved in
 * plugins/FFASystem/spawn.yml and given a fixed kit. Dead players are respawned automatically
 * after a short delay and get the kit again at that spawn, while StatsManager counts deaths and
 * kills. Join, quit and death messages show names colored by PermissionsEx group. Only players in
 * Data.build may break, place or drop; weather changes and entity spawns are cancelled
 * unconditionally.
 */
package de.welnevel.listener;

import de.welnevel.Main.Data;
import de.welnevel.Main.Main;
import de.welnevel.methods.StatsManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Keeps no state of its own; spawn data, the build list and the message prefix are read at event
 * time, so changes to them apply from the next event on.
 */
public class MainListener implements Listener {
	/**
	 * Handles the same join event as onJoin below; this handler positions and equips the player,
	 * and onJoin only sets the message.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// Spawn Location holen und Spieler zurück teleportieren
		File file = new File("plugins//FFASystem//spawn.yml");
		// The file is read again on every join, so a newly saved spawn is used without a restart;
		// a missing file gives an empty configuration whose numbers all read as 0.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		World w = Bukkit.getWorld(cfg.getString("Spawn.World", ""));
		double X = cfg.getDouble("Spawn.X");
		double YSpawn = cfg.getDouble("Spawn.Y");
		double Z = cfg.getDouble("Spawn.Z");
		// Yaw and pitch come back from YAML as doubles and are narrowed to float, the type
		// Location takes.
		float Yaw = (float) cfg.getDouble("Spawn.Yaw");
		float Pitch = (float) cfg.getDouble("Spawn.Pitch");

		// The Location is built even when w is null; it is only used after the check below.
		Location loc = new Location(w, X, YSpawn, Z, Yaw, Pitch);

		// Without a saved spawn, or with its world not loaded, the player stays where he is.
		if (w != null) {
			p.teleport(loc);
		}

		// Each kit item gets a yellow display name through the §e color code, and weapons and
		// armor are made unbreakable through the Spigot meta so they never wear down in fights.
		ItemStack Sword = new ItemStack(Material.IRON_SWORD);
		ItemMeta Sd = Sword.getItemMeta();
		Sd.setDisplayName("§eSchwert");
		Sd.spigot().setUnbreakable(true);
		Sword.setItemMeta(Sd);

		ItemStack Angel = new ItemStack(Material.FISHING_ROD);
		ItemMeta Al = Angel.getItemMeta();
		Al.setDisplayName("§eAngel");
		Al.spigot().setUnbreakable(true);
		Angel.setItemMeta(Al);

		ItemStack Bow = new ItemStack(Material.BOW);
		ItemMeta Bw = Bow.getItemMeta();
		Bw.setDisplayName("§eBogen");
		Bw.spigot().setUnbreakable(true);
		Bow.setItemMeta(Bw);

		ItemStack Pfeil = new ItemStack(Material.ARROW);
		ItemMeta Pl = Pfeil.getItemMeta();
		Pl.setDisplayName("§ePfeil");
		// The amount lives on the ItemStack, not in its meta, so the 32 arrows survive the
		// following setItemMeta call.
		Pfeil.setAmount(32);
		Pfeil.setItemMeta(Pl);

		ItemStack Steak = new ItemStack(Material.COOKED_BEEF);
		ItemMeta Sk = Steak.getItemMeta();
		Sk.setDisplayName("§eSteak");
		Steak.setAmount(32);
		Steak.setItemMeta(Sk);

		ItemStack GoldApfel = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta Gl = GoldApfel.getItemMeta();
		Gl.setDisplayName("§eGoldApfel");
		GoldApfel.setItemMeta(Gl);

		ItemStack Helm = new ItemStack(Material.IRON_HELMET);
		ItemMeta Hm = Helm.getItemMeta();
		Hm.setDisplayName("§eHelm");
		Hm.spigot().setUnbreakable(true);
		Helm.setItemMeta(Hm);

		ItemStack Brust = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta Bt = Brust.getItemMeta();
		Bt.setDisplayName("§eBrust");
		Bt.spigot().setUnbreakable(true);
		Brust.setItemMeta(Bt);

		ItemStack Hose = new ItemStack(Material.IRON_LEGGINGS);
		ItemMeta He = Hose.getItemMeta();
		He.setDisplayName("§eHose");
		He.spigot().setUnbreakable(true);
		Hose.setItemMeta(He);

		ItemStack Schuhe = new ItemStack(Material.IRON_BOOTS);
		ItemMeta Sche = Schuhe.getItemMeta();
		Sche.spigot().setUnbreakable(true);
		Sche.setDisplayName("§eSchuhe");
		Schuhe.setItemMeta(Sche);

		// The inventory is wiped first so nothing from an earlier session stays beside the kit.
		p.getInventory().clear();

		// Slots 0 to 4 hold sword, rod, bow, steak and golden apple, slot 5 stays empty and slot 6
		// holds the arrows.
		p.getInventory().setItem(0, Sword);
		p.getInventory().setItem(1, Angel);
		p.getInventory().setItem(2, Bow);
		p.getInventory().setItem(3, Steak);
		p.getInventory().setItem(4, GoldApfel);
		p.getInventory().setItem(6, Pfeil);
		p.getInventory().setHelmet(Helm);
		p.getInventory().setChestplate(Brust);
		p.getInventory().setLeggings(Hose);
		p.getInventory().setBoots(Schuhe);
	}

	/**
	 * Builds the same kit as onPlayerJoin item for item, so a change to the kit has to be made in
	 * both methods to keep joining and respawning players equal.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();

		ItemStack Sword = new ItemStack(Material.IRON_SWORD);
		ItemMeta Sd = Sword.getItemMeta();
		Sd.setDisplayName("§eSchwert");
		Sd.spigot().setUnbreakable(true);
		Sword.setItemMeta(Sd);

		ItemStack Angel = new ItemStack(Material.FISHING_ROD);
		ItemMeta Al = Angel.getItemMeta();
		Al.setDisplayName("§eAngel");
		Al.spigot().setUnbreakable(true);
		Angel.setItemMeta(Al);

		ItemStack Bow = new ItemStack(Material.BOW);
		ItemMeta Bw = Bow.getItemMeta();
		Bw.setDisplayName("§eBogen");
		Bw.spigot().setUnbreakable(true);
		Bow.setItemMeta(Bw);

		ItemStack Pfeil = new ItemStack(Material.ARROW);
		ItemMeta Pl = Pfeil.getItemMeta();
		Pl.setDisplayName("§ePfeil");
		Pfeil.setAmount(32);
		Pfeil.setItemMeta(Pl);

		ItemStack Steak = new ItemStack(Material.COOKED_BEEF);
		ItemMeta Sk = Steak.getItemMeta();
		Sk.setDisplayName("§eSteak");
		Steak.setAmount(32);
		Steak.setItemMeta(Sk);

		ItemStack GoldApfel = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta Gl = GoldApfel.getItemMeta();
		Gl.setDisplayName("§eGoldApfel");
		GoldApfel.setItemMeta(Gl);

		ItemStack Helm = new ItemStack(Material.IRON_HELMET);
		ItemMeta Hm = Helm.getItemMeta();
		Hm.setDisplayName("§eHelm");
		Hm.spigot().setUnbreakable(true);
		Helm.setItemMeta(Hm);

		ItemStack Brust = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta Bt = Brust.getItemMeta();
		Bt.setDisplayName("§eBrust");
		Bt.spigot().setUnbreakable(true);
		Brust.setItemMeta(Bt);

		ItemStack Hose = new ItemStack(Material.IRON_LEGGINGS);
		ItemMeta He = Hose.getItemMeta();
		He.setDisplayName("§eHose");
		He.spigot().setUnbreakable(true);
		Hose.setItemMeta(He);

		ItemStack Schuhe = new ItemStack(Material.IRON_BOOTS);
		ItemMeta Sche = Schuhe.getItemMeta();
		Sche.spigot().setUnbreakable(true);
		Sche.setDisplayName("§eSchuhe");
		Schuhe.setItemMeta(Sche);

		p.getInventory().clear();

		p.getInventory().setItem(0, Sword);
		p.getInventory().setItem(1, Angel);
		p.getInventory().setItem(2, Bow);
		p.getInventory().setItem(3, Steak);
		p.getInventory().setItem(4, GoldApfel);
		p.getInventory().setItem(6, Pfeil);
		p.getInventory().setHelmet(Helm);
		p.getInventory().setChestplate(Brust);
		p.getInventory().setLeggings(Hose);
		p.getInventory().setBoots(Schuhe);

		// Spawn Location holen und als Respawn-Punkt setzen
		File file = new File("plugins//FFASystem//spawn.yml");
		// spawn.yml is read again on each respawn, so a respawn after the spawn was moved already
		// uses the new point.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		World w = Bukkit.getWorld(cfg.getString("Spawn.World", ""));
		double X = cfg.getDouble("Spawn.X");
		double YSpawn = cfg.getDouble("Spawn.Y");
		double Z = cfg.getDouble("Spawn.Z");
		float Yaw = (float) cfg.getDouble("Spawn.Yaw");
		float Pitch = (float) cfg.getDouble("Spawn.Pitch");

		Location loc = new Location(w, X, YSpawn, Z, Yaw, Pitch);

		// Setting the respawn location here, rather than teleporting, puts the player at spawn
		// right when the respawn happens. Without a saved spawn, or with its world not loaded, the
		// server's respawn location stays.
		if (w != null) {
			e.setRespawnLocation(loc);
		}
	}

	/**
	 * Brings the dead player back Time ticks later through Spigot's respawn call, which skips the
	 * death screen and fires the respawn event that onRespawn handles. At 20 ticks per second, the
	 * 6 ticks passed by onDeath are about 0.3 seconds.
	 */
	public void Respawn(final Player p, int Time) {
		Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable() {
			@Override
			public void run() {
				p.spigot().respawn();
			}
		}, Time);
	}

	/**
	 * Suppresses the server-wide death message and sends private messages to the victim and, if
	 * there is one, to the killer instead.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		e.setDeathMessage(null);
		Player p = e.getEntity();
		Player k = p.getKiller();

		// The group checks run in a fixed order and the first match wins, so a player in both Mod
		// and Premium gets the Mod color §c, and a player in none of the groups gets §8. The same
		// chain is repeated for the killer, in onQuit and in onJoin, and all four have to be
		// changed together.
		String Name = "";
		if (PermissionsEx.getUser(p).inGroup("Owner")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Admin")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Dev")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Content")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("SrMod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Mod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Sup")) {
			Name = "§9" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Builder")) {
			Name = "§2" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("YTber")) {
			Name = "§5" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium+")) {
			Name = "§e" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Legenda")) {
			Name = "§d" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium")) {
			Name = "§6" + p.getName();
		} else {
			Name = "§8" + p.getName();
		}
		// kName stays empty when no player caused the death, such as a fall or lava; it is only
		// shown in the branch where a different player made the kill.
		String kName = "";
		if (k == null) {
			kName = "";
		} else if (PermissionsEx.getUser(k).inGroup("Owner")) {
			kName = "§4" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Admin")) {
			kName = "§4" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Dev")) {
			kName = "§b" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Content")) {
			kName = "§b" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("SrMod")) {
			kName = "§c" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Mod")) {
			kName = "§c" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Sup")) {
			kName = "§9" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Builder")) {
			kName = "§2" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("YTber")) {
			kName = "§5" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Premium+")) {
			kName = "§e" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Legenda")) {
			kName = "§d" + k.getName();
		} else if (PermissionsEx.getUser(k).inGroup("Premium")) {
			kName = "§6" + k.getName();
		} else {
			kName = "§8" + k.getName();
		}

		// Every death is counted, including self-kills and deaths with no killer.
		StatsManager.addDeath(p);

		if (k == null) {
			p.sendMessage(Data.prefix + "§cDu bist Gestorben.");
		} else if (k == p) {
			p.sendMessage(Data.prefix + "§cDu bist Gestorben.");
		} else {
			// One PvP death thus adds one death to the victim and one kill to the killer.
			StatsManager.addKill(k);
			k.sendMessage(Data.prefix + "Du hast §e" + Name + " §7getötet.");
			p.sendMessage(Data.prefix + "Du wurdest von §c" + kName + " §7getötet.");
		}
		// The respawn is scheduled for every death, whatever the cause, so players come back
		// without pressing the respawn button.
		Respawn(p, 6);

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();

		String Name = "";
		if (PermissionsEx.getUser(p).inGroup("Owner")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Admin")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Dev")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Content")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("SrMod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Mod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Sup")) {
			Name = "§9" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Builder")) {
			Name = "§2" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("YTber")) {
			Name = "§5" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium+")) {
			Name = "§e" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Legenda")) {
			Name = "§d" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium")) {
			Name = "§6" + p.getName();
		} else {
			Name = "§8" + p.getName();
		}

		// The count is online players over maximum slots, e.g. (5/20) with 5 online and 20 slots,
		// read while the quit event runs.
		e.setQuitMessage(Data.prefix + "Der Spieler " + Name + " §7hat den Server verlassen. §8(§a" + Bukkit.getOnlinePlayers().size() + "§7/§c" + Bukkit.getMaxPlayers()
				+ "§8)");
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		String Name = "";
		if (PermissionsEx.getUser(p).inGroup("Owner")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Admin")) {
			Name = "§4" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Dev")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Content")) {
			Name = "§b" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("SrMod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Mod")) {
			Name = "§c" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Sup")) {
			Name = "§9" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Builder")) {
			Name = "§2" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("YTber")) {
			Name = "§5" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium+")) {
			Name = "§e" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Legenda")) {
			Name = "§d" + p.getName();
		} else if (PermissionsEx.getUser(p).inGroup("Premium")) {
			Name = "§6" + p.getName();
		} else {
			Name = "§8" + p.getName();
		}
		// Uses the same format as the quit message, e.g. (6/20) with 6 players online and 20
		// slots.
		e.setJoinMessage(Data.prefix + "Der Spieler " + Name + " §7hat den Server betreten. §8(§a" + Bukkit.getOnlinePlayers().size() + "§7/§c" + Bukkit.getMaxPlayers()
				+ "§8)");
	}

	/**
	 * Setting the event to not cancelled also lifts a cancel made by a listener that ran earlier,
	 * so members of Data.build can break blocks even when another handler blocked it at a lower
	 * priority.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();

		if (Data.build.contains(p)) {
			e.setCancelled(false);
		} else
			e.setCancelled(true);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// Same Data.build rule as onBreak, here for placing blocks.
		if (Data.build.contains(p)) {
			e.setCancelled(false);
		} else
			e.setCancelled(true);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		// Same rule again, so players outside Data.build can't throw kit items away.
		if (Data.build.contains(p)) {
			e.setCancelled(false);
		} else
			e.setCancelled(true);

	}

	@EventHandler
	public void WeatherChange(WeatherChangeEvent e) {
		// Both starting and stopping rain are cancelled, so the weather stays as it is.
		e.setCancelled(true);
	}

	@EventHandler
	public void SpawnMob(SpawnerSpawnEvent e) {
		// Cancels spawns from mob spawners.
		e.setCancelled(true);
	}

	@EventHandler
	public void doMob(EntitySpawnEvent e) {
		// Cancels every entity spawn that reaches this handler, whatever the entity type or
		// reason.
		e.setCancelled(true);
	}
}
