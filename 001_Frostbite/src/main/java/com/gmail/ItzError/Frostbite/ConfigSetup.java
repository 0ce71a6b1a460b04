/*
 * Saves the shared YAML config and, when its settings section is missing, adds a default frostbite
 * duration and chance, then saves again.
 */
package com.gmail.ItzError.Frostbite;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public class ConfigSetup implements Listener {

	/**
	 * Both fields are copied from FrostbiteMain on first use of this class, so FrostbiteMain must
	 * set them before then.
	 */
	static File conf = FrostbiteMain.conf;
	static FileConfiguration config = FrostbiteMain.config;
	
	public static void saveConfig() {
		try {
			config.save(conf);
		} catch (IOException e) {
			FrostbiteMain.log.severe("[Frostbite by PluginDev] Unable to Save Config.");
		}
		
		
		if (!config.contains("settings")) {
			// settings
			config.set("settings.frostbitedurationpermins", 4);
			config.set("settings.chanceoffrosteachminute", 10.0);
			
			
			saveConfig();
		}
		
		
	}
	
	
	
}
