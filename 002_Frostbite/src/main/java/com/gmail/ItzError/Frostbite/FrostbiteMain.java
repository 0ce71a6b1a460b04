/*
 * Bukkit entry point: loads config.yml from the data folder, seeds defaults through ConfigSetup,
 * stores itself for getPlugin, registers the three listeners and the forcefrost executor, and
 * starts the once-a-minute frost roll.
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

	public void onEnable() {
		File file = new File(getDataFolder(), "data");
		file.mkdirs();
		// A file reference set by an earlier enable is kept.
		if(conf == null)  conf = new File(this.getDataFolder(), "config.yml");
		this.config = YamlConfiguration.loadConfiguration(conf);
		State.setState(State.NORMAL);
		ConfigSetup.saveConfig();
		// Must come before runScheduler, which schedules through getPlugin, and before the
		// language listener is registered, since its handler reads the data folder through
		// getPlugin.
		plugin = this;
		registerEvents(this, new FrostBite(), new ConfigSetup(), new LanguageSystem());
		getCommand("forcefrost").setExecutor(new ForceStart());
		FrostBite.runScheduler();
		State.setState(State.NORMAL);
	}
	
	public void onDisable() {
		
		plugin = null;
	}

	public static void registerEvents(Plugin plugin, Listener... listeners) {
	    for (Listener listener : listeners) {
	        Bukkit.getServer().getPluginManager().registerEvents(listener,plugin);
	    }
	}
	public static Plugin getPlugin() { return plugin; }

}
