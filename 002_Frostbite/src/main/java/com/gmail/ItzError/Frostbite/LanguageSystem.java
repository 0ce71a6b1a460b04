/*
 * Keeps seven language files in the plugin's languages folder and picks the one that matches
 * settings.language. On every PluginEnableEvent it loads each file and writes it back through its
 * save method, which seeds a lang section with a fixed key set when that section is absent. It
 * then calls lang to set chosenLanguage. The seven save methods follow one pattern and differ only
 * in the file, the language name and the seeded values.
 */
package com.gmail.ItzError.Frostbite;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;

public class LanguageSystem implements Listener{
	
	/**
	 * File handles, created on the first event and reused by the single instance that
	 * FrostbiteMain registers.
	 */
	File Russian;
	File Swedish;
	File Italian;
	File English;
	File French;
	File Dutch;
	File Chinese;
	
	/**
	 * Loaded configurations, replaced on every event; being static, lang and other classes read
	 * them without the listener instance.
	 */
	public static FileConfiguration Russianc;
	public static FileConfiguration Swedishc;
	public static FileConfiguration Italianc;
	public static FileConfiguration Englishc;
	public static FileConfiguration Frenchc;
	public static FileConfiguration Dutchc;
	/**
	 * Stays null until lang finds a file whose language matches.
	 */
	public static FileConfiguration chosenLanguage;
	public static FileConfiguration ChineseC;
	
	@EventHandler
	public void onPlEnable(PluginEnableEvent e) {
		
		// Needs getPlugin to return the plugin, so this handler depends on FrostbiteMain.onEnable
		// having set it.
		if (Russian == null) {
			Russian = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_russian.yml");
		}
		// Reloads from disk on every event, so edits made to a file since the last event are
		// picked up.
		Russianc = YamlConfiguration.loadConfiguration(Russian);
		if (Swedish == null) {
			Swedish = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_swedish.yml");
		}
		Swedishc = YamlConfiguration.loadConfiguration(Swedish);
		if (Italian == null) {
			Italian = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_italian.yml");
		}
		Italianc = YamlConfiguration.loadConfiguration(Italian);
		if (English == null) {
			English = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_english.yml");
		}
		Englishc = YamlConfiguration.loadConfiguration(English);
		if (French == null) {
			French = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_french.yml");
		}
		Frenchc = YamlConfiguration.loadConfiguration(French);
		if (Dutch == null) {
			Dutch = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_dutch.yml");
		}
		Dutchc = YamlConfiguration.loadConfiguration(Dutch);
		if (Chinese == null) {
			// This file name is capitalised, unlike the other six.
			Chinese = new File(FrostbiteMain.getPlugin().getDataFolder().getPath() + "/languages/language_Chinese.yml");
		}
		ChineseC = YamlConfiguration.loadConfiguration(Chinese);
		// All seven files must be loaded before these saves, and all saves must finish before
		// lang, which reads the lang.language keys they seed.
		saveChinese();
		saveItalian();
		saveDutch();
		saveEnglish();
		saveFrench();
		saveSwedish();
		saveRussian();
		lang();
	}
	
	public void saveRussian() {
		try {
			// Saving first writes the file even when the section is missing; a failed save is only
			// printed, and the method carries on.
			Russianc.save(Russian);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Seeds the section when it is missing: lang.language holds the name that lang matches,
		// and the other keys hold message texts.
		if (!Russianc.contains("lang")) {
			Russianc.set("lang.language", "russian");
			Russianc.set("lang.no", "");
			Russianc.set("lang.yes", "");
			Russianc.set("lang.note", "");
			Russianc.set("lang.warning", "");
			Russianc.set("lang.Temprature_Dropping!", "");
			Russianc.set("lang.Frostbite_has_ended", "");
			Russianc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			Russianc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Russianc.set("lang.No_permission", "");
			// Recurses at most once: after the sets, contains("lang") is true even if the save
			// failed.
			saveRussian();
		}
	}
	
	public void saveSwedish() {
		try {
			Swedishc.save(Swedish);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// contains tests the lang section itself, so a file that already has any lang key is left
		// as it is, even when other keys are missing.
		if (!Swedishc.contains("lang")) {
			Swedishc.set("lang.language", "swedish");
			Swedishc.set("lang.no", "");
			Swedishc.set("lang.yes", "");
			Swedishc.set("lang.note", "");
			Swedishc.set("lang.warning", "");
			Swedishc.set("lang.Temprature_Dropping!", "");
			Swedishc.set("lang.Frostbite_has_ended", "");
			Swedishc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			Swedishc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Swedishc.set("lang.No_permission", "");
			saveSwedish();
		}
	}
	
	public void saveItalian() {
		try {
			Italianc.save(Italian);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!Italianc.contains("lang")) {
			Italianc.set("lang.language", "italian");
			Italianc.set("lang.no", "");
			Italianc.set("lang.yes", "");
			Italianc.set("lang.note", "");
			Italianc.set("lang.warning", "");
			Italianc.set("lang.Temprature_Dropping!", "");
			Italianc.set("lang.Frostbite_has_ended", "");
			Italianc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			Italianc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Italianc.set("lang.No_permission", "");
			// The second call writes the seeded keys to the Italian file.
			saveItalian();
		}
	}

	public void saveEnglish() {
		try {
			Englishc.save(English);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!Englishc.contains("lang")) {
			// english matches the default settings.language that ConfigSetup seeds, so a fresh
			// install selects this file.
			Englishc.set("lang.language", "english");
			Englishc.set("lang.no", "");
			Englishc.set("lang.yes", "");
			Englishc.set("lang.note", "");
			Englishc.set("lang.warning", "");
			Englishc.set("lang.Temprature_Dropping!", "");
			Englishc.set("lang.Frostbite_has_ended", "");
			Englishc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			Englishc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Englishc.set("lang.No_permission", "");
			saveEnglish();
		}
	}
	
	public void saveFrench() {
		try {
			Frenchc.save(French);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!Frenchc.contains("lang")) {
			Frenchc.set("lang.language", "french");
			Frenchc.set("lang.no", "non");
			Frenchc.set("lang.yes", "oui");
			Frenchc.set("lang.note", "Note");
			Frenchc.set("lang.warning", "Attention");
			Frenchc.set("lang.Temprature_Dropping!", "Chute de temp\ufffdrature");
			Frenchc.set("lang.Frostbite_has_ended", "La gelure est termin\ufffd");
			Frenchc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "Gelure en 3 minutes ! Rapprocher vous d'un foyer!");
			Frenchc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Frenchc.set("lang.No_permission", "");
			saveFrench();
		}
	}
	
	public void saveDutch() {
		try {
			Dutchc.save(Dutch);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!Dutchc.contains("lang")) {
			Dutchc.set("lang.language", "dutch");
			Dutchc.set("lang.no", "");
			Dutchc.set("lang.yes", "");
			Dutchc.set("lang.note", "");
			Dutchc.set("lang.warning", "");
			Dutchc.set("lang.Temprature_Dropping!", "");
			Dutchc.set("lang.Frostbite_has_ended", "");
			Dutchc.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			Dutchc.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			Dutchc.set("lang.No_permission", "");
			// The second call writes the seeded keys to the Dutch file.
			saveDutch();
		}
	}
	
	public void saveChinese() {
		try {
			ChineseC.save(Chinese);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!ChineseC.contains("lang")) {
			ChineseC.set("lang.language", "chinese");
			ChineseC.set("lang.no", "");
			ChineseC.set("lang.yes", "");
			ChineseC.set("lang.note", "");
			ChineseC.set("lang.warning", "");
			ChineseC.set("lang.Temprature_Dropping!", "");
			ChineseC.set("lang.Frostbite_has_ended", "");
			ChineseC.set("lang.Frostbite_in_3_minutes!_Get_close_to_a_fireplace!", "");
			ChineseC.set("lang.It's_pretty_cold,_I_feel_frozen", "");
			ChineseC.set("lang.No_permission", "");
			// The second call writes the seeded keys to the Chinese file.
			saveChinese();
		}
	}
	
	
	/**
	 * Picks the file whose lang.language equals settings.language, ignoring case. Only the
	 * seven configurations added below are candidates. onPlEnable must have run first, and a
	 * candidate without that key throws NullPointerException. With no match chosenLanguage keeps
	 * its previous value; with several, the last match wins.
	 */
	public static void lang() {
		List<FileConfiguration> langlist = new ArrayList<FileConfiguration>();
		// This order settles ties: ChineseC, added last, wins over any other file that names the
		// same language.
		langlist.add(Swedishc);
		langlist.add(Italianc);
		langlist.add(Dutchc);
		langlist.add(Russianc);
		langlist.add(Frenchc);
		langlist.add(Englishc);
		langlist.add(ChineseC);
		FileConfiguration config = ConfigSetup.config;
		for (FileConfiguration lang : langlist){
			// Traced with the defaults: only Englishc holds english, so chosenLanguage becomes
			// Englishc.
			if (lang.getString("lang.language").equalsIgnoreCase(config.getString("settings.language"))) {
				chosenLanguage = lang;
			}
		}
	}
	

}
