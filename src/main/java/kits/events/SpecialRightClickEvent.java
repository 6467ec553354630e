/*
 * Bukkit event carrying a player and a kit name; the tests show it raised when a player with a
 * chosen kit right-clicks.
 */
package kits.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SpecialRightClickEvent extends Event {
	
	/**
	 * Both handler getters return this one static list.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	private final Player player;
	private final String kit;
	
	public SpecialRightClickEvent(Player player, String kit) {
		this.player = player;
		this.kit = kit;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public String getKit() {
		return kit;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
}
