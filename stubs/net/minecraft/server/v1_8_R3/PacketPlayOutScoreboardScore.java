// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet {
	final String objective;
	final String entry;
	final int score;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		this.objective = score.objective.name;
		this.entry = score.entry;
		this.score = score.score;
	}
}
