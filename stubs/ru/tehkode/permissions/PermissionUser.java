// Stand-in for PermissionsEx, which no registry serves.
package ru.tehkode.permissions;

import java.util.Collections;
import java.util.List;

public class PermissionUser {
	private final List<?> groups;
	private final List<?> permissions;

	public PermissionUser(List<?> groups, List<?> permissions) {
		this.groups = groups == null ? Collections.emptyList() : groups;
		this.permissions = permissions == null ? Collections.emptyList() : permissions;
	}

	public boolean inGroup(String group) {
		return groups.contains(group);
	}

	/**
	 * Exact match only; PermissionsEx also applies wildcards and groups.
	 */
	public boolean has(String permission) {
		return permissions.contains(permission);
	}
}
