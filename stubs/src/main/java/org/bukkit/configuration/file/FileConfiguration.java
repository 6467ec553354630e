// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;

public class FileConfiguration {

	private final Map<String, Object> root;

	private FileConfiguration(Map<String, Object> root) { this.root = root != null ? root : new LinkedHashMap<>(); }

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) { return get(path) != null ? get(path).toString() : null; }

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) { return get(path) instanceof List ? new ArrayList<>((List<String>) get(path)) : new ArrayList<>(); }

	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }

	/**
	 * Bukkit's options object holds settings such as copyDefaults; here both calls return this and
	 * change nothing.
	 */
	public FileConfiguration options() { return this; }

	public FileConfiguration copyDefaults(boolean value) { return this; }

	public static FileConfiguration load(File file) {
		try {
			return new FileConfiguration(file.exists() ? yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), yaml().dump(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Yaml yaml() {
		LoaderOptions loader = new LoaderOptions();
		// Items are saved as SnakeYAML tagged beans, unlike Bukkit's serialized maps, and only
		// ItemStack tags load.
		loader.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
		Yaml yaml = new Yaml(new Constructor(loader));
		yaml.setBeanAccess(BeanAccess.FIELD);
		return yaml;
	}
}
