// Stand-in for the Bukkit server (stubs/).
package org.bukkit.event;

public interface Listener {
}
