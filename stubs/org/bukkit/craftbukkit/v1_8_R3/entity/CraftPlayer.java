// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3), which no registry serves.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer();
	private final PlayerInventory inventory = new PlayerInventory();
	public Location location = CraftServer.worldSpawn();
	public GameMode gameMode = GameMode.SURVIVAL;
	public Player killer;

	public CraftPlayer(String name) {
		this.name = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	/** The offline-mode UUID, which depends on the name alone. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public Location getLocation() {
		// Returns the stored object itself, so changing it moves the player; Bukkit hands back a
		// new Location on each call.
		return location;
	}

	@Override
	public void teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("location has no world");
		}
		this.location = location;
		CraftServer.print(name + " is teleported to " + location);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Ignores location, volume and pitch and only prints; Bukkit plays the sound to the
		// client.
		CraftServer.print(name + " hears " + sound);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public Spigot spigot() {
		return () -> CraftServer.respawn(this);
	}

	@Override
	public void sendMessage(String message) {
		CraftServer.print("[" + name + "] " + message);
	}

	/** Asks PermissionsEx, as the server does with it installed. */
	@Override
	public boolean hasPermission(String permission) {
		return PermissionsEx.getUser(this).has(permission);
	}
}
