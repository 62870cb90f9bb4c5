/*
 * Integration tests that rebuild the plugins folder, enable the plugin through CraftServer and
 * drive it with console lines such as join, tp, kill, tick and player commands. Each test then
 * checks CraftServer's log, the player objects' inventory, location and game mode, the sidebar
 * rebuilt from the packets a player received, and the YAML files the plugin wrote. The @Before
 * step runs before every test, so each one starts from known permissions and spawn. Calling
 * CraftServer.start again mid-test clears players and log but keeps the files, which is how
 * persistence is checked.
 */
package de.welnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.welnevel.Main.Main;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

/** Boots the plugin on the stand-in server in target/server and feeds it console lines. */
public class FFASystemTest {
	/**
	 * The no-permission message shares the bracket but ends in §c instead of §7, so tests spell it
	 * out rather than append to PREFIX.
	 */
	private static final String PREFIX = "§8[§cFFA§8] §7";
	/**
	 * Expected Arrays.toString of the first seven inventory slots, with slot 5 empty; assertKit
	 * compares against it together with ARMOUR, helmet to boots.
	 */
	private static final String KIT = "[IRON_SWORD x1 §eSchwert unbreakable, FISHING_ROD x1 §eAngel unbreakable, BOW x1 §eBogen unbreakable, "
			+ "COOKED_BEEF x32 §eSteak, GOLDEN_APPLE x1 §eGoldApfel, null, ARROW x32 §ePfeil]";
	private static final String ARMOUR = "[IRON_HELMET x1 §eHelm unbreakable, IRON_CHESTPLATE x1 §eBrust unbreakable, "
			+ "IRON_LEGGINGS x1 §eHose unbreakable, IRON_BOOTS x1 §eSchuhe unbreakable]";

	@Before
	public void start() throws Exception {
		// Removes stats.yml, config.yml and heights.yml from earlier tests, so counts start at
		// zero and defaults are written afresh.
		delete(new File("plugins"));
		// One user holds the three system permissions the commands check, two hold only groups for
		// the colour test, and every other name has no entry.
		write("plugins/PermissionsEx/permissions.yml", "users:\n  Alice: {group: [Owner], permissions: [system.build, system.setspawn, system.setup]}\n"
				+ "  Dave: {group: [Dev, Admin]}\n  Pia: {group: [Premium, Premium+]}\n");
		// Joins and respawns land at 5, 70, 5 until /setspawn overwrites this.
		write("plugins/FFASystem/spawn.yml", "Spawn: {World: world, X: 5.0, Y: 70.0, Z: 5.0, Yaw: 0.0, Pitch: 0.0}\n");
		CraftServer.start();
	}

	@Test
	public void enableWritesConfigReadsHeightsAndRegistersCommands() throws Exception {
		// Enabling on an emptied folder must fill all six keys in config.yml and create
		// heights.yml.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/FFASystem/config.yml"));
		for (String key : new String[] { "System.prefix", "System.noperm", "Scoreboard.Mapname", "Scoreboard.Header", "Scoreboard.TS", "Scoreboard.Website" }) {
			assertTrue(key, cfg.getString(key) != null);
		}
		assertTrue(new File("plugins/FFASystem/heights.yml").exists());
		write("plugins/FFASystem/heights.yml", "Spawnhigh: 100.0\n");
		CraftServer.start();
		// Overwriting heights.yml and restarting proves the height is read at enable; delta 0
		// demands exactly 100.
		assertEquals(100, Main.spawnhigh, 0);
		assertEquals("Arena", Main.mapname);
		// Only checks that these five commands run for a permitted player without throwing.
		run("join Alice", "Alice /build", "Alice /setspawn", "Alice /setup", "Alice /stats");
	}

	@Test
	public void buildEntersAndLeavesBuildMode() {
		run("join Alice", "join Bob", "Alice /build");
		assertTrue(printed("[Alice] " + PREFIX + "Du hast den BuildModus betreten."));
		assertEquals(GameMode.CREATIVE, player("Alice").gameMode);
		// Build mode empties all 36 slots, so the contents equal 36 nulls.
		assertEquals(Collections.nCopies(36, null), Arrays.asList(player("Alice").getInventory().contents));
		run("Alice /build");
		assertTrue(printed("[Alice] " + PREFIX + "Du hast den BuildModus verlassen."));
		assertEquals(GameMode.SURVIVAL, player("Alice").gameMode);
		assertKit(player("Alice"));
		run("Bob /build");
		// A player with no permissions entry is refused.
		assertTrue(printed("[Bob] §8[§cFFA§8] §cDazu hast du keine Rechte."));
	}

	@Test
	public void setspawnStoresLocationForJoinsAndRespawns() {
		run("join Alice", "tp Alice 10 80 -20 90 15", "Alice /setspawn");
		assertTrue(printed("[Alice] " + PREFIX + "Der Spawn wurde gesetzt."));
		YamlConfiguration spawn = YamlConfiguration.loadConfiguration(new File("plugins/FFASystem/spawn.yml"));
		assertEquals("world", spawn.getString("Spawn.World"));
		assertEquals(Arrays.asList(10.0, 80.0, -20.0, 90.0, 15.0), Arrays.asList(spawn.getDouble("Spawn.X"), spawn.getDouble("Spawn.Y"),
				spawn.getDouble("Spawn.Z"), spawn.getDouble("Spawn.Yaw"), spawn.getDouble("Spawn.Pitch")));
		// Setspawn changes only the file, so this join at 10, 80, -20 shows the location is read
		// from it after enable.
		run("join Bob");
		assertEquals("world 10.0 80.0 -20.0 90.0 15.0", player("Bob").getLocation().toString());
		// Six ticks are needed: the respawn test shows the kit is still missing after five.
		run("tp Bob 0 0 0", "kill Bob", "tick 6");
		assertEquals("world 10.0 80.0 -20.0 90.0 15.0", player("Bob").getLocation().toString());
		// A line starting with the slash is sent by the console, which gets only the in-game
		// notice.
		run("Bob /setspawn", "/setspawn");
		assertTrue(printed("[Bob] §8[§cFFA§8] §cDazu hast du keine Rechte."));
		assertTrue(printed("[Console] Du musst dich auf dem Minecraft Server befinden."));
	}

	@Test
	public void setupShowsHelpSetsMapnameAndRefuses() {
		run("join Alice", "join Bob", "tick 1", "Alice /setup");
		assertTrue(printed("[Alice] " + PREFIX + "/setup spawnhigh §8- §7Setze die Spawnhöhe"));
		run("Alice /setup mapname Wald");
		assertEquals("Wald", YamlConfiguration.loadConfiguration(new File("plugins/FFASystem/config.yml")).getString("Scoreboard.Mapname"));
		// Index 3 is the map-name row. The new name is on disk at once, but the open sidebar keeps
		// the old one until the next tick rebuilds it.
		assertEquals("§8» §cArena", sidebar("Bob").get(3));
		run("tick 1");
		assertEquals("§8» §cWald", sidebar("Bob").get(3));
		// No name and a two-word name both give the syntax line, so it must appear exactly twice.
		run("Alice /setup mapname", "Alice /setup mapname zwei Worte");
		assertEquals(2, Collections.frequency(CraftServer.log, "[Alice] " + PREFIX + "§7Syntax: §c/setup mapname <Name>"));
		run("Bob /setup", "/setup");
		assertTrue(printed("[Bob] §8[§cFFA§8] §cDazu hast du keine Rechte."));
		assertTrue(printed("[Console] Du musst dich auf dem Minecraft Server befinden."));
	}

	@Test
	public void statsShowCountsKeptAcrossRestart() throws Exception {
		// One player is credited with a kill and then dies with no killer, giving one kill and one
		// death, read back after a restart.
		run("join Alice", "join Bob", "kill Bob Alice", "kill Alice");
		CraftServer.start();
		run("join Alice", "Alice /stats");
		assertTrue(printed("[Alice] §8| §7Kills §8✦ §c1"));
		assertTrue(printed("[Alice] §8| §7Tode §8✦ §c1"));
		int lines = CraftServer.log.size();
		// The console's /stats must print nothing at all, so the log length stays the same.
		run("/stats");
		assertEquals(lines, CraftServer.log.size());
	}

	@Test
	public void joinTeleportsGivesKitAnnouncesAndBuildsSidebar() {
		run("join Alice");
		assertEquals("world 5.0 70.0 5.0 0.0 0.0", player("Alice").getLocation().toString());
		assertKit(player("Alice"));
		assertTrue(printed("[Broadcast] " + PREFIX + "Der Spieler §4Alice §7hat den Server betreten. §8(§a1§7/§c20§8)"));
		// The sidebar is only built on the next tick, so it is empty right after the join.
		assertTrue(sidebar("Alice").isEmpty());
		run("tick 1");
		assertEquals(13, sidebar("Alice").size());
	}

	@Test
	public void quitAnnouncesAndRebuildsSidebars() {
		run("join Alice", "join Bob", "tick 1", "quit Bob");
		// The quit event fires before CraftServer removes the player, so the message still counts
		// 2; the sidebar rebuilt a tick later shows 1.
		assertTrue(printed("[Broadcast] " + PREFIX + "Der Spieler §8Bob §7hat den Server verlassen. §8(§a2§7/§c20§8)"));
		run("tick 1");
		assertEquals("§8» §a1§7/§c20", sidebar("Alice").get(6));
	}

	@Test
	public void deathCountsSendsMessagesAndRespawnsWithKit() {
		run("join Alice", "join Bob", "kill Bob Alice");
		// The default "Bob died" broadcast must not appear.
		assertFalse(CraftServer.log.stream().anyMatch(l -> l.startsWith("[Broadcast] Bob")));
		// Each name carries its group colour after the message's own colour code: §8 for the
		// player without groups, §4 for the Owner.
		assertTrue(printed("[Alice] " + PREFIX + "Du hast §e§8Bob §7getötet."));
		assertTrue(printed("[Bob] " + PREFIX + "Du wurdest von §c§4Alice §7getötet."));
		assertEquals(1, stats().getInt(player("Alice").getUniqueId() + ".Kills"));
		assertEquals(1, stats().getInt(player("Bob").getUniqueId() + ".Deaths"));
		// Moving the dead player away lets the location check prove the respawn moved him back.
		run("tp Bob 0 0 0", "tick 5");
		assertEquals(null, player("Bob").getInventory().contents[0]);
		run("tick 1");
		assertKit(player("Bob"));
		assertEquals("world 5.0 70.0 5.0 0.0 0.0", player("Bob").getLocation().toString());
	}

	@Test
	public void killIsCreditedOnlyToAnotherPlayer() {
		// Killing oneself counts only as a death: two plain death messages, two deaths, no kill.
		run("join Alice", "kill Alice Alice", "kill Alice");
		assertEquals(2, Collections.frequency(CraftServer.log, "[Alice] " + PREFIX + "§cDu bist Gestorben."));
		assertEquals(0, stats().getInt(player("Alice").getUniqueId() + ".Kills"));
		assertEquals(2, stats().getInt(player("Alice").getUniqueId() + ".Deaths"));
	}

	@Test
	public void buildingAndDroppingOnlyInBuildMode() {
		run("join Alice", "join Bob", "Alice /build", "break Alice", "place Alice", "drop Alice", "break Bob", "place Bob", "drop Bob");
		assertEquals(Arrays.asList("BlockBreakEvent not cancelled", "BlockPlaceEvent not cancelled", "PlayerDropItemEvent not cancelled",
				"BlockBreakEvent cancelled", "BlockPlaceEvent cancelled", "PlayerDropItemEvent cancelled"), tail(6));
	}

	@Test
	public void weatherAndSpawnsAreCancelled() {
		run("weather", "mob", "spawner");
		assertEquals(Arrays.asList("WeatherChangeEvent cancelled", "EntitySpawnEvent cancelled", "SpawnerSpawnEvent cancelled"), tail(3));
	}

	@Test
	public void spawnProtectionFollowsSetupSpawnhighAtOnce() {
		run("join Alice", "join Bob", "tp Alice 0 100 0", "Alice /setup spawnhigh");
		// With the height set to 100, standing at 101 cancels all three kinds of damage; at
		// exactly 100 attack and projectile damage pass, while fall damage stays cancelled.
		run("tp Alice 0 101 0", "damage Alice ENTITY_ATTACK Bob", "damage Alice PROJECTILE", "damage Alice FALL");
		assertEquals(Arrays.asList("EntityDamageByEntityEvent cancelled", "EntityDamageEvent cancelled", "EntityDamageEvent cancelled"), tail(3));
		run("tp Alice 0 100 0", "damage Alice ENTITY_ATTACK Bob", "damage Alice PROJECTILE", "damage Alice FALL");
		assertEquals(Arrays.asList("EntityDamageByEntityEvent not cancelled", "EntityDamageEvent not cancelled", "EntityDamageEvent cancelled"), tail(3));
	}

	@Test
	public void sidebarShowsAllLinesInScoreOrder() {
		run("join Alice", "tick 1");
		// Rows holding only a colour code are empty spacers, each with a different code because
		// sidebar entries are keyed by their text.
		assertEquals(Arrays.asList("§c§lFFA", "§9", "§7Mapname", "§8» §cArena", "§b", "§7Spieler§8:", "§8» §a1§7/§c20", "§d", "§7TeamSpeak§8:",
				"§8» §cts.example.net", "§c", "§7Website§8:", "§8» §cwww.example.net"), sidebar("Alice"));
	}

	@Test
	public void groupColourIsTheFirstMatchingGroup() {
		run("join Dave", "join Pia", "join Bob");
		// Expects the colour of the first matching group: Dev and Admin give §4, Premium and
		// Premium+ give §e.
		assertTrue(printed("[Broadcast] " + PREFIX + "Der Spieler §4Dave §7hat den Server betreten. §8(§a1§7/§c20§8)"));
		assertTrue(printed("[Broadcast] " + PREFIX + "Der Spieler §ePia §7hat den Server betreten. §8(§a2§7/§c20§8)"));
		assertTrue(printed("[Broadcast] " + PREFIX + "Der Spieler §8Bob §7hat den Server betreten. §8(§a3§7/§c20§8)"));
	}

	private static void run(String... lines) {
		for (String line : lines) {
			CraftServer.run(line);
		}
	}

	private static boolean printed(String line) {
		return CraftServer.log.contains(line);
	}

	/**
	 * A live view of the last n log lines.
	 */
	private static List<String> tail(int n) {
		return CraftServer.log.subList(CraftServer.log.size() - n, CraftServer.log.size());
	}

	private static CraftPlayer player(String name) {
		return CraftServer.players.get(name);
	}

	private static List<String> sidebar(String name) {
		// Rebuilt from every packet sent to that player, as the client would show it.
		return player(name).getHandle().playerConnection.sidebar();
	}

	private static YamlConfiguration stats() {
		return YamlConfiguration.loadConfiguration(new File("plugins/FFASystem/stats.yml"));
	}

	private static void assertKit(CraftPlayer p) {
		assertEquals(KIT, Arrays.toString(Arrays.copyOf(p.getInventory().contents, 7)));
		assertEquals(ARMOUR, Arrays.toString(p.getInventory().armour));
	}

	private static void write(String path, String text) throws IOException {
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static void delete(File file) {
		// Children go first because File.delete fails on a non-empty folder; for a plain file or a
		// missing path, listFiles gives null.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
