// Stand-in for PermissionsEx, which no registry serves.
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

/** Reads permissions.yml at every call, such as users: {Alice: {group: [Owner], permissions: [system.build]}}. */
public class PermissionsEx {
	public static PermissionUser getUser(Player player) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx/permissions.yml"));
		String user = "users." + player.getName();
		return new PermissionUser((List<?>) cfg.get(user + ".group"), (List<?>) cfg.get(user + ".permissions"));
	}
}
