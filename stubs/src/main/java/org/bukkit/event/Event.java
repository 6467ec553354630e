// Stand-in for the Bukkit server (stubs/).
package org.bukkit.event;

public abstract class Event {

	public abstract HandlerList getHandlers();
}
