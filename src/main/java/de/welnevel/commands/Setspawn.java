/*
 * Writes the sender's world name, x, y, z, yaw and pitch as six keys under Spawn in spawn.yml,
 * then confirms with a message and a bass note.
 */
package de.welnevel.commands;

import de.welnevel.Main.Data;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /setspawn stores the player's location in spawn.yml, where joins and respawns read it. Only
 * players with system.setspawn can use it; the console only gets a notice.
 */
public class Setspawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		File file = new File("plugins//FFASystem//spawn.yml");
		// Loaded before the command and permission checks, so every call reads the file afresh;
		// other sections in it survive the save because only the Spawn keys are overwritten.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(command.getName().equalsIgnoreCase("setspawn")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("system.setspawn")) {
					Location loc = p.getLocation();
					cfg.set("Spawn.World", loc.getWorld().getName());
					cfg.set("Spawn.X", loc.getX());
					cfg.set("Spawn.Y", loc.getY());
					cfg.set("Spawn.Z", loc.getZ());
					cfg.set("Spawn.Yaw", loc.getYaw());
					cfg.set("Spawn.Pitch", loc.getPitch());
					
					try {
						cfg.save(file);
					} catch (final IOException e) {
					}
					p.sendMessage(Data.prefix + "Der Spawn wurde gesetzt.");
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 10, 10);
				} else {
					p.sendMessage(Data.noperm);
				}
			} else {
				sender.sendMessage("Du musst dich auf dem Minecraft Server befinden.");
			}
		}
		// Returns true on every path, refusals included, so Bukkit never appends the usage line.
		return true;
	}
}
