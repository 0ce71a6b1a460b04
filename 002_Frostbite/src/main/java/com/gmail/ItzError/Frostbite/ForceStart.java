/*
 * Handles the forcefrost command by announcing it and calling FrostBite.Scheduler to begin the
 * warning phase. A player needs the frostbite.forcestart permission; any sender that is not a
 * player goes ahead without a check.
 */
package com.gmail.ItzError.Frostbite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceStart implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("forcefrost")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("frostbite.forcestart")) {
					Bukkit.broadcastMessage(ChatColor.RED + p.getName() + " has force started a frostbite.");
					// The broadcast goes out even when Scheduler does nothing because the state is
					// not NORMAL.
					FrostBite.Scheduler();
			}else {
				p.sendMessage(ChatColor.RED + "You cant do this.");
			}
			}else {
				Bukkit.broadcastMessage(ChatColor.RED + "The console has force started a frostbite.");
				FrostBite.Scheduler();
			}
			
		}
		
		// Returning true in every case means Bukkit never shows the command's usage text.
		return true;
	}
	
	

}
