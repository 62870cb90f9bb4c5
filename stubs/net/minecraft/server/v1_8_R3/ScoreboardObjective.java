// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {
	final String name;
	String displayName;

	public ScoreboardObjective(String name) {
		this.name = name;
		this.displayName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
