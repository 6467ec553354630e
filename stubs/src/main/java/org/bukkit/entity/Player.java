// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends CommandSender {

	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public Player(String name, String... permissions) {
		super(name, permissions);
		uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
	}

	public UUID getUniqueId() { return uniqueId; }

	public PlayerInventory getInventory() { return inventory; }

	/**
	 * An Inventory rather than Bukkit's InventoryView; the player's own when none is open.
	 */
	public Inventory getOpenInventory() { return open != null ? open : inventory; }

	public void openInventory(Inventory window) {
		open = window;
		System.out.println(getName() + " opens " + window);
	}

	public void closeInventory() { open = null; }
}
