// Stand-in for the Bukkit server (stubs/).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.representer.Representer;

/** Nested sections addressed by dotted paths, kept as YAML. */
public class FileConfiguration {

	private final Map<String, Object> root;
	private final Options options = new Options();

	private FileConfiguration(Map<String, Object> root) { this.root = root != null ? root : new LinkedHashMap<>(); }

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	/** Stores the value as given; null removes the path and all below it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) for (Object item : (List<?>) value) list.add(String.valueOf(item));
		return list;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public Options options() { return options; }

	public static FileConfiguration load(File file) throws IOException {
		if (!file.exists()) return new FileConfiguration(null);
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			return new FileConfiguration(yaml().load(in));
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			yaml().dump(root, out);
		}
	}

	/** Item stacks are kept as tagged objects of their fields; no other class is read back. */
	private static Yaml yaml() {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		LoaderOptions loader = new LoaderOptions();
		loader.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
		Yaml yaml = new Yaml(new Constructor(loader), new Representer(dumper), dumper, loader);
		yaml.setBeanAccess(BeanAccess.FIELD);
		return yaml;
	}

	/** The plug-in ships no default config, so there is nothing to copy. */
	public static class Options {

		public Options copyDefaults(boolean value) { return this; }
	}
}
