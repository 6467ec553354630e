// Bukkit stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender {

	private final String name;
	private final List<String> permissions;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() { return name; }

	/**
	 * Only exact listed nodes count; Bukkit also weighs defaults and operators.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages() { return messages; }
}
