// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two of Bukkit's colours exist here.
	 */
	DARK_RED('4'), BLUE('9');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char alternate, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(alternate, text);
	}
}
