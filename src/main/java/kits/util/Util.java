/*
 * Sends a chat message after turning & color codes into chat colors.
 */
package kits.util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class Util {
	
	public static void sendMsg(CommandSender s, String m) {
		
		s.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
		
	}

}
