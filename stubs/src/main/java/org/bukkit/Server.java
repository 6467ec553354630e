// Bukkit stand-in.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("console");

	/**
	 * Registers itself as Bukkit's server, so a new Server replaces the last.
	 */
	public Server() { Bukkit.server = this; }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.pluginManager.loadPlugins(new File("plugins"), args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.pluginManager.disablePlugins();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public Player getPlayer(String name) { return players.get(name); }

	public CommandSender getConsoleSender() { return console; }

	/**
	 * Not part of Bukkit: runs one scripted line, either "sender /command args" sent to each
	 * plugin declaring that command (sender may be console), or an action word (join, give, wear,
	 * click, right, left, die, quit, inv) followed by a player name.
	 */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) return;
		String[] rest = Arrays.copyOfRange(words, 2, words.length);
		if (words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
			String name = words[1].substring(1);
			for (JavaPlugin plugin : pluginManager.getPlugins()) {
				if (((Map<?, ?>) plugin.getDescription().get("commands")).containsKey(name)) {
					plugin.onCommand(sender, new Command(name), name, rest);
				}
			}
			return;
		}
		Player player = words[0].equals("join") ? new Player(words[1], rest) : players.get(words[1]);
		switch (words[0]) {
		case "join":
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "give":
			for (String material : rest) player.getInventory().addItem(new ItemStack(Material.valueOf(material)));
			break;
		case "wear":
			ItemStack[] armor = player.getInventory().getArmorContents();
			for (String material : rest) armor[Arrays.asList(armor).indexOf(null)] = new ItemStack(Material.valueOf(material));
			player.getInventory().setArmorContents(armor);
			break;
		case "click":
			int slot = Integer.parseInt(rest[0]);
			InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), slot);
			pluginManager.callEvent(click);
			if (!click.isCancelled()) click.getInventory().setItem(slot, null);
			break;
		case "right":
		case "left":
			pluginManager.callEvent(new PlayerInteractEvent(player, words[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			break;
		case "die":
			pluginManager.callEvent(new PlayerDeathEvent(player));
			break;
		case "quit":
			players.remove(words[1]);
			pluginManager.callEvent(new PlayerQuitEvent(player));
			break;
		case "inv":
			System.out.println(player.getInventory());
			break;
		}
	}
}
