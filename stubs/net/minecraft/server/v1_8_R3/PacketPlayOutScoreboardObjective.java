// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

/** Mode 0 creates the objective on the client, mode 1 removes it. */
public class PacketPlayOutScoreboardObjective implements Packet {
	final String name;
	final String displayName;
	final int mode;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.name = objective.name;
		this.displayName = objective.displayName;
		this.mode = mode;
	}
}
