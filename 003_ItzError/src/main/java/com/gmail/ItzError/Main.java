/*
 * Bukkit plugin that lets holders of chat.manage pause and resume server chat through a shared
 * ChatState flag, set to enabled at startup. The chat listener reads that flag and cancels
 * messages from players lacking mutechat.bypass while chat is disabled.
 */
package com.gmail.ItzError;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	
	public void onEnable()
	{
		ChatState.setState(ChatState.ENABLED);
		// The plugin registers itself as the listener, so onChat runs only after this call.
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("============MuteChat Enabled, Hello ;D============");
	}
	public void onDisable()
	{
		System.out.println("============MuteChat Disabled, Bye );============");
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		
		if(ChatState.isState(ChatState.DISABLED))
		{
			if(!p.hasPermission("mutechat.bypass"))
			{
				// Cancelling drops the message for everyone, and only the sender is told why.
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + "Chat> Chat is currently disabled !");
				return;
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{		
		if(sender.hasPermission("chat.manage"))
		{
			if(command.getName().equalsIgnoreCase("chat") && args.length > 0)
			{
				if(!args[0].equals("disable"))
				{
					if(!args[0].equals("pause"))
					{
						if(args[0].equals("enable") || args[0].equals("resume"))
						{
							ChatState.setState(ChatState.ENABLED);
							Bukkit.broadcastMessage(ChatColor.GREEN + "Chat> Chat is now resumed");
							sender.sendMessage(ChatColor.BLUE + "Chat> You enabled chat.");
						}
					}
				}
				// This check is separate from the nested enable branch, so "pause" skips that
				// branch and lands here. Matching is case-sensitive, so "Pause" does nothing.
				if(args[0].equals("disable") || args[0].equals("pause"))
				{
					ChatState.setState(ChatState.DISABLED);
					Bukkit.broadcastMessage(ChatColor.RED + "Chat> Chat is now pause");
					sender.sendMessage(ChatColor.BLUE + "Chat> You disabled chat");
				}
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "Chat> No permission");
		}
		// Returning true in every case, even for an unknown argument, keeps Bukkit from showing
		// usage text.
		return true;
	}
}
