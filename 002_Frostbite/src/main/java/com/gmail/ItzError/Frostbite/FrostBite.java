/*
 * Runs the frostbite cycle as chains of self-rescheduling delayed tasks on the server thread,
 * steered by the shared State value. While NORMAL, runScheduler rolls once a minute; a hit calls
 * Scheduler, which sets PRE and three minutes later starts the food, health, freeze and end tasks
 * and sets FROST. Each loop reschedules itself only while its state holds, and stopSc returns to
 * NORMAL and restarts the rolls. The frozen list links the freeze roll, the release task and the
 * move handler.
 */
package com.gmail.ItzError.Frostbite;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class FrostBite implements Listener{

	/**
	 * Players whose moves are cancelled; setFrozenChance adds them and freeze removes them 100
	 * ticks later.
	 */
	static List<Player> frozen = new ArrayList<Player>();
	
	public static void setFrozenChance() {
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// 1200 ticks is one minute at the normal 20 ticks per second.
		long tick = 1200;
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

			@Override
			public void run() {
				if (State.isState(State.FROST)) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						// Only players with fire inside the isNearBlock range are rolled.
						if (isNearBlock(Material.FIRE, player)) {
						// d lies in [0,101). With setting N the check passes when d <= N + 1;
						// N = 10 passes about 11 times in 101.
						double d = Math.random() * 101;
						FileConfiguration config = ConfigSetup.config;
						if (config.getBoolean("effects.ChanceOfBeingFrozen.Enabled")) {
						if (d <= config.getInt("effects.ChanceOfBeingFrozen.ChanceEachMinute") + 1) {
							frozen.add(player);
							player.sendMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "NOTE" + ChatColor.RED + "] " + ChatColor.BLUE + "It's pretty cold, Uh. I feel frozen.");
							// Ice replaces only air at the feet; the block above is set to ice
							// without a check.
							if (player.getLocation().getBlock().getType() == Material.AIR) {
							player.getLocation().getBlock().setType(Material.ICE);
							player.getLocation().add(0, 1, 0).getBlock().setType(Material.ICE);
							
							}
							
							// Each hit schedules its own release task, and that task clears every
							// player still in the list.
							freeze();
						}
						}
					}
					}
					// Rescheduled only inside the FROST check, so this chain ends once FROST ends.
					setFrozenChance();
				}
				
			}
			
		}, tick);
	}
	
	public static void freeze(){
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		long tick = 100;
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

			@Override
			public void run() {
					for (Player player : Bukkit.getOnlinePlayers()) {
						if (frozen.contains(player)) {
							frozen.remove(player);
							// The ice stands only where the freeze set it, as the player could not move.
							if (player.getLocation().getBlock().getType() == Material.ICE) {
								player.getLocation().getBlock().setType(Material.AIR);
								player.getLocation().add(0, 1, 0).getBlock().setType(Material.AIR);
							}
						}
					}
				
			}
			
		}, tick);
	}
	
	@EventHandler
	public static void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (frozen.contains(p)) {
			// Cancelling the move holds a frozen player in place until freeze removes them.
			e.setCancelled(true);
		}
	}
	
	public static void runScheduler(){
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Checks once per minute while the state is NORMAL.
		long tick = 1200;
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

			@Override
			public void run() {
				
			if (State.isState(State.NORMAL)) {
				FileConfiguration config = ConfigSetup.config;
				double d = Math.random() * 101;
				// For setting N the chance per check is (N + 1) / 101; 10 gives about 10.9%.
				if (d <= config.getInt("settings.chanceoffrosteachminute") + 1) Scheduler();
					// Runs whether or not the roll hit; after a hit the state is PRE at the next
					// check, so the chain stops there until stopSc restarts it.
					runScheduler();  
				}
			
			
			}
			
		}, tick);
	}
	
	public static void stopSc() {
		final FileConfiguration config = ConfigSetup.config;
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Minutes times 1200, computed as long: the default 4 gives 4800 ticks, four minutes.
		long tick = 1200L * config.getInt("settings.frostbitedurationpermins");
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

			@Override
			public void run() {
				
				if (State.isState(State.FROST)) {
					State.setState(State.NORMAL);
					// Restarts the minute rolls, which stopped when the state left NORMAL.
					runScheduler();
					Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "NOTE" + ChatColor.RED + "] " + ChatColor.BLUE + "Frostbite has ended.");
				}
				
			}
			
		}, tick);
	}
	
	public static void Scheduler() {
		
		// Acts only from NORMAL, so calls during PRE or FROST do nothing.
		if (State.isState(State.NORMAL)) {
			Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "WARNING" + ChatColor.RED + "] " + ChatColor.BLUE + "Frostbite in 3 minutes. Get near your fireplaces!");
			State.setState(State.PRE);
			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
			long tick = 3600;
			scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

				@Override
				public void run() {
					
					Bukkit.broadcastMessage(ChatColor.RED + "[" + ChatColor.DARK_RED + "WARNING" + ChatColor.RED + "] " + ChatColor.BLUE + "Temprature Dropping!");
					FoodLvlChange();
					LooseHealth();
					stopSc();
					setFrozenChance();
					// The tasks scheduled above wait at least 100 ticks, so each of them sees
					// FROST on its first run.
					State.setState(State.FROST);
					
					
				}
				
			}, tick);
		}
	}
	
	public static void FoodLvlChange(){
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		long tick = 100;
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {

			@Override
			public void run() {
				if (State.isState(State.FROST)) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						if (!isNearBlock(Material.FIRE, player)) {
							int i = player.getFoodLevel();
							// Every five seconds, players away from fire lose one food point,
							// never going below zero.
							player.setFoodLevel(Math.max(0, i - 1));
						}
					}
					FoodLvlChange();
				}
			}
			
		}, tick);
	}
	public static void LooseHealth() {
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		long tick = 200;
		scheduler.scheduleSyncDelayedTask(FrostbiteMain.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				if (State.isState(State.FROST)) {
					// Reschedules before the damage pass, every ten seconds while FROST holds.
					LooseHealth();
					for (Player player : Bukkit.getOnlinePlayers()) {
						if (!isNearBlock(Material.FIRE, player)) {
							// Players at 1 health or less are skipped.
							if (player.getHealth() > 1) {
							player.damage(1);
							}
						}
					}
				}
				}
			
		}, tick);
	}
	
	public static boolean isNearBlock(Material mat, Player player){
		FileConfiguration config = ConfigSetup.config;
		// Half-widths use integer division: radius 5 gives 5 / 2 - 1 = 1, a 3 by 3 by 3 cube
		// around the player's block; 2 or 3 gives 0, that block alone; 1 gives -1, so no block is
		// checked and the result is false.
		int Xrand = config.getInt("settings.radiusX") / 2 - 1 ;
		int Yrand = config.getInt("settings.radiusY") / 2 - 1 ;
		int Zrand = config.getInt("settings.radiusZ") / 2 - 1;
		for (int x = (player.getLocation().getBlockX()-Xrand); x <= player.getLocation().getBlockX()+Xrand; x++) {
	        for (int y = (player.getLocation().getBlockY()-Yrand); y <= player.getLocation().getBlockY()+Yrand; y++) {
	            for (int z = (player.getLocation().getBlockZ()-Zrand); z <= player.getLocation().getBlockZ()+Zrand; z++) {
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
