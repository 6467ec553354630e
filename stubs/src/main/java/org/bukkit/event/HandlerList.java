// Stand-in for the Bukkit server (stubs/). Handlers are matched by parameter type in PluginManager.
package org.bukkit.event;

public class HandlerList {
}
