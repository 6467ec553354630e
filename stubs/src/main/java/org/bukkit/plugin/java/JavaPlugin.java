// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Map<String, Object> description;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(Map<String, Object> description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Map<String, Object> getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

	public FileConfiguration getConfig() {
		// No defaults from the plugin's bundled config.yml are applied, as Bukkit would.
		if (config == null) config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() { getConfig().save(new File(dataFolder, "config.yml")); }

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) if (type.isInstance(plugin)) return type.cast(plugin);
		return null;
	}
}
