/*
 * Toggles build mode for players with the system.build permission. Leaving build mode sets
 * survival, clears the inventory and hands out a fixed kit of named items, most of them
 * unbreakable iron gear. Entering it sets creative and clears the inventory. Membership is tracked
 * in the shared Data.build list, and senders that are not players are turned away.
 */
package de.welnevel.commands;

import de.welnevel.Main.Data;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Build implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("Du musst dich auf dem Minecraft Server befinden.");
			return true;
		}
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("build")) {
			if(sender.hasPermission("system.build")) {
				// remove returns true only if the sender was in the list, so this branch is the
				// leaving case.
				if(Data.build.remove(sender)) {
					sender.sendMessage(Data.prefix + "Du hast den BuildModus verlassen.");
					p.setGameMode(GameMode.SURVIVAL);
					
					// Each kit item gets a yellow display name; the sword, rod, bow and armour are
					// made unbreakable through the Spigot item meta.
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
					// Arrows and steak come as stacks of 32; the golden apple stays a single item.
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
					
					// Clearing first removes anything picked up in creative before the kit goes
					// in; hotbar slot 5 stays empty and the arrows land in slot 6.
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
					// sender and p are the same object and entering adds it twice, so this second
					// remove clears the other copy and leaves the list free of this player.
					Data.build.remove(p);
					
				}else if(Data.build.add(sender)) {
					sender.sendMessage(Data.prefix + "Du hast den BuildModus betreten.");
					// Adds the same player a second time, which the two removes on leaving account
					// for.
					Data.build.add(p);
					p.setGameMode(GameMode.CREATIVE);
					p.getInventory().clear();
					
				}
			}else {
				sender.sendMessage(Data.noperm);
			}
		}
		
		return true;
	}

}
