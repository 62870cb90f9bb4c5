// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

/** Shows the objective in a display slot; slot 1 is the sidebar. */
public class PacketPlayOutScoreboardDisplayObjective implements Packet {
	final int slot;
	final String name;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		this.name = objective.name;
	}
}
