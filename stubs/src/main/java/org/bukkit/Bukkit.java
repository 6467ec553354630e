// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	static Server server;

	public static Server getServer() { return server; }

	/**
	 * The holder is ignored here, unlike Bukkit.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(title, size); }
}
