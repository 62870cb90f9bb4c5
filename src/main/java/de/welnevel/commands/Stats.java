/*
 * Shows the calling player their display name, kills and deaths, taking the counts from
 * StatsManager; non-player senders get no reply, and true is returned in every case.
 */
package de.welnevel.commands;

import de.welnevel.methods.StatsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(command.getName().equalsIgnoreCase("stats")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// Header and footer differ in colour code, grey at the top and yellow at the
				// bottom.
				p.sendMessage("§7§l§m------------§8[§cStats§8]§7§l§m------------");
				p.sendMessage("§8| §7Name §8✦ §c" + p.getDisplayName());
				p.sendMessage("§8| §7Kills §8✦ §c" + StatsManager.getKills(p));
				p.sendMessage("§8| §7Tode §8✦ §c" + StatsManager.getDeaths(p));
				p.sendMessage("§e§l§m------------§8[§cStats§8]§e§l§m------------");
			}
		}
		
		return true;
	}

}
