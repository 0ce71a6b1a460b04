/*
 * Plugin entry point that loads config.yml into shared static fields, seeds defaults, records the
 * plugin instance and starts the frostbite cycle.
 */
package com.gmail.ItzError.Frostbite;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class FrostbiteMain extends JavaPlugin {
	
	private static Plugin plugin;
	
	public static Logger log = Logger.getLogger("Minecraft");
	public static File conf;
	public static FileConfiguration config;
	
	public void onEnable() 
	{
		// The file is only built when unset, so a later enable reuses the same file object.
		if (conf == null) {
			conf = new File(getDataFolder(), "config.yml");
		}
		
		config = YamlConfiguration.loadConfiguration(conf);
		State.setState(State.NORMAL);
		// Runs after loading, so ConfigSetup's static copies capture the loaded config and file.
		ConfigSetup.saveConfig();
		// Set before runScheduler, which passes getPlugin to the scheduler.
		plugin = this;
		registerEvents(this, new FrostBite(), new ConfigSetup());
		FrostBite.runScheduler();
		State.setState(State.NORMAL);
		
	}
	
	
		
	public void onDisable()
	{		
		plugin = null;
	}

    public static void registerEvents(Plugin plugin, Listener... listeners) 
    {
        for (Listener listener : listeners) 
        {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
	
	
	public static Plugin getPlugin() {
		return plugin;
	}
}
