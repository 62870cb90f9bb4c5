// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no registry serves.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps every packet the player received, and shows the sidebar as his client would. */
public class PlayerConnection {
	private final List<Packet> received = new ArrayList<>();

	public void sendPacket(Packet packet) {
		received.add(packet);
	}

	/** The sidebar's title, then its lines by score, highest first; empty when none is shown. */
	public List<String> sidebar() {
		Map<String, String> titles = new HashMap<>();
		Map<String, Map<String, Integer>> scores = new HashMap<>();
		String shown = null;
		for (Packet packet : received) {
			if (packet instanceof PacketPlayOutScoreboardObjective) {
				PacketPlayOutScoreboardObjective p = (PacketPlayOutScoreboardObjective) packet;
				if (p.mode == 0) {
					titles.put(p.name, p.displayName);
					scores.put(p.name, new LinkedHashMap<>());
				} else {
					titles.remove(p.name);
					scores.remove(p.name);
				}
			} else if (packet instanceof PacketPlayOutScoreboardDisplayObjective) {
				PacketPlayOutScoreboardDisplayObjective p = (PacketPlayOutScoreboardDisplayObjective) packet;
				if (p.slot == 1) {
					shown = p.name;
				}
			} else if (packet instanceof PacketPlayOutScoreboardScore) {
				PacketPlayOutScoreboardScore p = (PacketPlayOutScoreboardScore) packet;
				if (scores.containsKey(p.objective)) {
					scores.get(p.objective).put(p.entry, p.score);
				}
			}
		}
		List<String> lines = new ArrayList<>();
		if (titles.containsKey(shown)) {
			lines.add(titles.get(shown));
			scores.get(shown).entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> lines.add(e.getKey()));
		}
		return lines;
	}
}
