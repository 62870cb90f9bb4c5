/*
 * Handles /setup for players with the system.setup permission. With no arguments it prints a help
 * block. "spawnhigh" stores the player's current Y both in heights.yml and in Main.spawnhigh.
 * "mapname <Name>" writes the name to the plugin config, updates Main.mapname and one tick later
 * rebuilds the scoreboard of every online player. Unknown subcommands get no reply.
 */
package de.welnevel.commands;

import de.welnevel.Main.Data;
import de.welnevel.Main.Main;
import de.welnevel.methods.Methods;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Setup implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// heights.yml is loaded on every call, even when the subcommand does not use it.
		File file = new File("plugins//FFASystem//heights.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(command.getName().equalsIgnoreCase("setup")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("system.setup")) {
					if(args.length == 0) {
						p.sendMessage("§7§l§m---------§8[§cSetup§8]§7§l§m---------");
						p.sendMessage(Data.prefix + "/setup spawnhigh §8- §7Setze die Spawnhöhe");
						p.sendMessage(Data.prefix + "/setup mapname <Name> §8- §7Setze den Mapnamen der im Scoreboard stehen soll.");
						p.sendMessage("§7§l§m---------§8[§cSetup§8]§7§l§m---------");
					} else if(args[0].equalsIgnoreCase("spawnhigh")) {
						
					    // Standing at Y 64.0 stores 64.0 in the file and in memory, so the new
					    // height applies without a reload.
					    cfg.set("Spawnhigh", p.getLocation().getY());
					    Main.spawnhigh = p.getLocation().getY();
					    p.sendMessage(Data.prefix + "Die Spawnhöhe wurde zu §c" + p.getLocation().getY() + " §7gesetzt.");
					    p.playSound(p.getLocation(), Sound.NOTE_BASS, 10, 10);
					    
				        try {
						cfg.save(file);
						} catch (final IOException e) {
					}
				    } else if (args[0].equalsIgnoreCase("mapname")) {
						// Exactly two arguments are needed; "/setup mapname Big Map" has three and
						// gets the syntax message.
						if (args.length == 2) {
							Main.getInstance().getConfig().set("Scoreboard.Mapname", args[1]);
							Main.getInstance().saveConfig();
							p.sendMessage(Data.prefix + "Der Mapname wurde zu §c" + args[1] + " §7gesetzt.");
							p.playSound(p.getLocation(), Sound.NOTE_BASS, 10, 10);
							// The in-memory name is read back from the config just saved rather
							// than taken from args[1].
							Main.mapname = Main.getInstance().getConfig().getString("Scoreboard.Mapname");
							// The 1-tick delay runs the rebuild on the main thread after this
							// command has returned and after mapname is already updated.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
								public void run() {
									for (Player all : Bukkit.getOnlinePlayers()) {
										Methods.setScoreboard(all);
									}
								}
							}, 1L);
						} else {
							p.sendMessage(Data.prefix + "§7Syntax: §c/setup mapname <Name>");
						}
					} 
				}else {
					p.sendMessage(Data.noperm);
				}
			} else {	
				sender.sendMessage("Du musst dich auf dem Minecraft Server befinden.");
			   }
		    }
		  return true;
		}
}
