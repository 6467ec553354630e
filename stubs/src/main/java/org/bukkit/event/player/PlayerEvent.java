// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public abstract class PlayerEvent extends Event {

	/**
	 * Shared by subclasses; Bukkit events each own one.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;

	protected PlayerEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	@Override
	public HandlerList getHandlers() { return handlers; }
}
