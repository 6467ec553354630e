// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.*;

/**
 * Bukkit's extends InventoryInteractEvent, with a HumanEntity clicker, not a PlayerEvent.
 */
public class InventoryClickEvent extends PlayerEvent {

	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		super(whoClicked);
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() { return getPlayer(); }

	public Inventory getInventory() { return inventory; }

	public ItemStack getCurrentItem() { return inventory.getItem(slot); }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
