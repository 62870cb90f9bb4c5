// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
	/** The criteria whose scores only the plugin sets. */
	IScoreboardCriteria b = new IScoreboardCriteria() {
	};
}
