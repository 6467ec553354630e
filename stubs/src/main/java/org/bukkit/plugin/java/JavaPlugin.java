// Stand-in for the Bukkit server (stubs/).
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Map<String, Object> description;
	private File dataFolder;
	private FileConfiguration config;

	/** The plug-in loader's part, before onEnable. */
	public final void init(Map<String, Object> description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Map<String, Object> getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	public Logger getLogger() { return Logger.getLogger((String) description.get("name")); }

	public FileConfiguration getConfig() {
		try {
			if (config == null) config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().severe("Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (type.isInstance(plugin)) return type.cast(plugin);
		}
		throw new IllegalArgumentException(type.getName() + " is not loaded");
	}
}
