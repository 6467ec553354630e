// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	/**
	 * Takes classes folders or jars by path, while Bukkit scans the plugins folder for jars.
	 */
	public void loadPlugins(File pluginsFolder, String... paths) throws Exception {
		URL[] urls = new URL[paths.length];
		for (int i = 0; i < paths.length; i++) urls[i] = new File(paths[i]).toURI().toURL();
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (URL url : urls) {
			URL yml = url.getPath().endsWith("/") ? new URL(url, "plugin.yml") : new URL("jar:" + url + "!/plugin.yml");
			Map<String, Object> description;
			try (InputStream in = yml.openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(description, new File(pluginsFolder, (String) description.get("name")));
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}

	public List<JavaPlugin> getPlugins() { return plugins; }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * A handler's error propagates here, while Bukkit logs it and moves on; there is no priority
	 * order either.
	 */
	public void callEvent(Event event) {
		handlers.forEach((method, listener) -> {
			try {
				if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
