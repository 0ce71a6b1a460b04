/*
 * Saves the shared plugin configuration and seeds default settings and effect values when the
 * settings section is missing. The static fields copy FrostbiteMain's file and configuration when
 * this class first loads, so FrostbiteMain must set both before anything touches this class.
 */
package com.gmail.ItzError.Frostbite;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public class ConfigSetup implements Listener{
	
	static File conf = FrostbiteMain.conf;
	static FileConfiguration config = FrostbiteMain.config;
	
	public static void saveConfig(){
	    	try {
				config.save(conf);
			} catch (IOException e) {
				FrostbiteMain.log.severe("[Frostbite by PluginAuthor] Unable to Save Config.");
			}
	    config.getStringList("settings.mystringlist");
	    if (!config.contains("settings")) {
	    	config.set("settings.frostbitedurationpermins", 4);
	    	config.set("settings.chanceoffrosteachminute", 10.0);
	    	config.set("settings.radiusX", 5.0);
	    	config.set("settings.radiusY", 5.0);
	    	config.set("settings.radiusZ", 5.0);	
	    	config.set("settings.language", "english");
	    	config.set("effects.ChanceOfBeingFrozen.Enabled", true);
	    	config.set("effects.ChanceOfBeingFrozen.ChanceEachMinute", 10);
	    	// Recurses once: the next call saves the seeded keys and then finds settings present.
	    	saveConfig();
	    }
	}

}
