// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values in nested maps, reached by dotted paths such as "Scoreboard.Mapname". */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	/** The bundled values that copyDefaults(true) fills in where a key is missing. */
	public FileConfiguration defaults;

	public abstract void save(File file) throws IOException;

	/**
	 * A missing path gives null here; Bukkit's get falls back to the value in the defaults
	 * instead.
	 */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				map.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) next;
		}
		// Setting null stores a null entry here; Bukkit removes the key instead.
		map.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy && defaults != null) {
			copy(defaults.root, "");
		}
	}

	private void copy(Map<?, ?> from, String prefix) {
		for (Map.Entry<?, ?> e : from.entrySet()) {
			String path = prefix + e.getKey();
			if (e.getValue() instanceof Map) {
				copy((Map<?, ?>) e.getValue(), path + ".");
			} else if (get(path) == null) {
				set(path, e.getValue());
			}
		}
	}
}
