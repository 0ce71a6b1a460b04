/*
 * Runs a frostbite event as a chain of delayed sync tasks steered by the shared State. A check
 * every minute rolls against the configured chance. On a hit it warns players and sets PRE, and
 * three minutes later FROST begins with repeating hunger and damage tasks and an end task timed by
 * the configured duration. Those tasks repeat only while FROST holds. The end task restores NORMAL
 * and restarts the minute check.
 */
package com.gmail.ItzError.Frostbite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitScheduler;

public class FrostBite implements Listener {

	/**
	 * Checks once every minute (1200 ticks) and reschedules itself only while the state is NORMAL.
	 */
	public static void runScheduler() {
		
		BukkitScheduler bs = Bukkit.getServer().getScheduler();
		bs.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
			public void run() {
			
				
				if (State.isState(State.NORMAL)) {
					FileConfiguration config = ConfigSetup.config;
					// Read as a whole number, so the default 10.0 gives d = 10.
					double d = config.getInt("settings.chanceoffrosteachminute");
					
					double rd = Math.random() * 100;
					
					// Fires when rd <= d + 1: with d = 10 and rd in [0, 100), that is about an 11
					// percent chance each minute.
					if (!(rd > d + 1)) {
						Scheduler();					
					}
					// This still runs right after Scheduler has set PRE, so the next check sees
					// PRE and the chain stops until stopSc restarts it.
					runScheduler();
				}
			}
		}, 20L * 60L);
	}
	
	public static void stopSc() {
		FileConfiguration config = ConfigSetup.config;
		BukkitScheduler bs = Bukkit.getServer().getScheduler();
		// The delay is read once, here: the default of 4 minutes gives 20 * 60 * 4 = 4800 ticks.
		bs.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
			public void run() {
				
				
				if (State.isState(State.FROST)) {
					State.setState(State.NORMAL);
					runScheduler();
					Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "NOTE" + ChatColor.RED + "] " + ChatColor.BLUE + "Frostbite has ended.");
				}		
				
		
			}
		}, 20L * 60L * config.getInt("settings.frostbitedurationpermins"));
	}
	
	public static void Scheduler() {
		if (State.isState(State.NORMAL)) {
			
			Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "WARNING" + ChatColor.RED + "] " + ChatColor.BLUE + "Frostbite in 3 minutes. Get near your fireplaces!");
		
			State.setState(State.PRE);
			
		
			BukkitScheduler bs = Bukkit.getServer().getScheduler();
			bs.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
				public void run() {
					Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "WARNING" + ChatColor.RED + "] " + ChatColor.BLUE + "Temprature Dropping!");
					// These tasks first run after a delay, so FROST is set below before they check
					// it and keep repeating.
					FoodLvlChange();
					LooseHealth();
					stopSc();
					State.setState(State.FROST);
				}
			}, 20L * 60L * 3L);
		}
	}
	
	
	public static void FoodLvlChange() {
		

		BukkitScheduler bs = Bukkit.getServer().getScheduler();
		bs.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
			public void run() {
				
				
				
				if (State.isState(State.FROST)) {
					
				
					for(Player player : Bukkit.getOnlinePlayers()){
						if(!isNearBlock(Material.FIRE, player)){
							int i = player.getFoodLevel();
							// Lowers hunger by one point every 100 ticks, never below zero.
							player.setFoodLevel(Math.max(0, i - 1));
						}
					}
					FoodLvlChange();
					
					}
				}				
		}, 5L * 20L);
	}
	
	public static void LooseHealth() {
		
		BukkitScheduler bs = Bukkit.getServer().getScheduler();
		bs.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
			public void run() {
				
				if (State.isState(State.FROST)) {

					LooseHealth();
					
					for(Player player : Bukkit.getOnlinePlayers()){
						if (!isNearBlock(Material.FIRE, player)) {
							// Only players above 1 health take the 1-point hit, which repeats
							// every 200 ticks.
							if (!(player.getHealth() > 1)) {
								
							} else {
								player.damage(1.0);
							}
						
						}
					}
				}					
			}
		}, 10L * 20L);
		
	}
	
	
	
	

	
	
	

// Method (Block Check)	
public static boolean isNearBlock(Material mat, Player player) {

    	// Scans the 7 by 7 by 7 cube of 343 blocks centred on the player's block and returns at
    	// the first match.
    	for (int x = (player.getLocation().getBlockX() - 3); x <= (player.getLocation().getBlockX() + 3); x++) {
    		for (int y = (player.getLocation().getBlockY() - 3); y <= (player.getLocation().getBlockY() + 3); y++) {
    			for (int z = (player.getLocation().getBlockZ() - 3); z <= (player.getLocation().getBlockZ() + 3); z++) {
    				World w = player.getWorld();
    				if (w.getBlockAt(x, y, z).getType() == mat) {
    					return true;
    				}
    			}
    		}
    	}

    	return false;

    }
}
