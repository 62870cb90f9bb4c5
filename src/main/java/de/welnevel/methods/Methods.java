/*
 * Shows a fixed twelve-line sidebar scoreboard to one player by sending scoreboard packets
 * straight to that player's connection. setScoreboard builds an objective and its scores on a
 * throwaway scoreboard, filling the lines from Main.cfg, Main.mapname and the current player
 * counts. It then sends, in order, a removal of the old objective, its creation, its display, and
 * one packet per line, each through sendPacket. Calling it again replaces the player's sidebar
 * with fresh values.
 */
package de.welnevel.methods;

import de.welnevel.Main.Main;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Methods {

	public static void setScoreboard(Player p) {
		// A new board is made on every call and never registered with the server, so it only
		// serves to build the objective and score objects that go into the packets.
		Scoreboard board = new Scoreboard();
		// The objective name "aaa" is the same for every player and every call, which is what lets
		// the removal packet of a later call clear the objective sent earlier.
		ScoreboardObjective obj = board.registerObjective("aaa", IScoreboardCriteria.b);
		obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.cfg.getString("Scoreboard.Header")));
		
		PacketPlayOutScoreboardObjective createpacket = new PacketPlayOutScoreboardObjective(obj, 0);
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);
		
		// Entries consisting only of a color code act as distinct empty spacer lines
		ScoreboardScore s1 = new ScoreboardScore(board, obj, "§9");
		ScoreboardScore s2 = new ScoreboardScore(board, obj, "§7Mapname");
		ScoreboardScore s3 = new ScoreboardScore(board, obj, "§8» §c" + Main.mapname);
		ScoreboardScore s4 = new ScoreboardScore(board, obj, "§b");
		ScoreboardScore s5 = new ScoreboardScore(board, obj, "§7Spieler§8:");
		// The counts are read once here, so this line stays at that snapshot until setScoreboard
		// runs again.
		ScoreboardScore s6 = new ScoreboardScore(board, obj, "§8» §a" + Bukkit.getOnlinePlayers().size() + "§7/§c" + Bukkit.getMaxPlayers());
		ScoreboardScore s7 = new ScoreboardScore(board, obj, "§d");
		ScoreboardScore s8 = new ScoreboardScore(board, obj, "§7TeamSpeak§8:");
		ScoreboardScore s9 = new ScoreboardScore(board, obj, "§8» §c" + ChatColor.translateAlternateColorCodes('&', Main.cfg.getString("Scoreboard.TS")));
		ScoreboardScore s10 = new ScoreboardScore(board, obj, "§c");
		ScoreboardScore s11 = new ScoreboardScore(board, obj, "§7Website§8:");
		ScoreboardScore s12 = new ScoreboardScore(board, obj, "§8» §c" + ChatColor.translateAlternateColorCodes('&', Main.cfg.getString("Scoreboard.Website")));
		
		 // The sidebar sorts lines by descending score, so 11 for s1 down to 0 for s12 keeps the
		 // lines in the order they are built above.
		 s1.setScore(11);
		 s2.setScore(10);
		 s3.setScore(9);
		 s4.setScore(8);
		 s5.setScore(7);
		 s6.setScore(6);
		 s7.setScore(5);
		 s8.setScore(4);
		 s9.setScore(3);
		 s10.setScore(2);
		 s11.setScore(1);
		 s12.setScore(0);
		
		
		PacketPlayOutScoreboardObjective removepacket = new PacketPlayOutScoreboardObjective(obj, 1);
		
		// Built only after every setScore call, so each packet goes out with its line's final
		// score.
		PacketPlayOutScoreboardScore ps1 = new PacketPlayOutScoreboardScore(s1);
		PacketPlayOutScoreboardScore ps2 = new PacketPlayOutScoreboardScore(s2);
		PacketPlayOutScoreboardScore ps3 = new PacketPlayOutScoreboardScore(s3);
		PacketPlayOutScoreboardScore ps4 = new PacketPlayOutScoreboardScore(s4);
		PacketPlayOutScoreboardScore ps5 = new PacketPlayOutScoreboardScore(s5);
		PacketPlayOutScoreboardScore ps6 = new PacketPlayOutScoreboardScore(s6);
		PacketPlayOutScoreboardScore ps7 = new PacketPlayOutScoreboardScore(s7);
		PacketPlayOutScoreboardScore ps8 = new PacketPlayOutScoreboardScore(s8);
		PacketPlayOutScoreboardScore ps9 = new PacketPlayOutScoreboardScore(s9);
		PacketPlayOutScoreboardScore ps10 = new PacketPlayOutScoreboardScore(s10);
		PacketPlayOutScoreboardScore ps11 = new PacketPlayOutScoreboardScore(s11);
		PacketPlayOutScoreboardScore ps12 = new PacketPlayOutScoreboardScore(s12);
		
		// Remove any previously sent objective before creating it again
		sendPacket(removepacket, p);
		
		// Creation must come before the display and score packets, which all refer to the
		// objective by its name.
		sendPacket(createpacket, p);
		sendPacket(display, p);
		
		sendPacket(ps1, p);
		sendPacket(ps2, p);
		sendPacket(ps3, p);
		sendPacket(ps4, p);
		sendPacket(ps5, p);
		sendPacket(ps6, p);
		sendPacket(ps7, p);
		sendPacket(ps8, p);
		sendPacket(ps9, p);
		sendPacket(ps10, p);
		sendPacket(ps11, p);
		sendPacket(ps12, p);
	}
	
	/**
	 * The cast only succeeds for CraftBukkit's v1_8_R3 player, which is what gives access to the
	 * raw connection.
	 */
	private static void sendPacket(Packet packet, Player p) {
		CraftPlayer player = (CraftPlayer) p;
		
		player.getHandle().playerConnection.sendPacket(packet);
	}
	
}
