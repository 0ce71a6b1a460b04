/*
 * Runs the frostbite plug-in on one server through language files, freezing and forced starts, and
 * checks exact console output. A Swedish file written before enable tests that existing files are
 * kept. Chance -5, set right after enable, stops random starts until test 4. Players near (one
 * block from a fire), away (at spawn) and op (holding frostbite.forcestart) share the tick count
 * and static config across the ordered tests: warning at tick 1200, cold at 4800, end at 9600,
 * then a forced frostbite.
 */
package com.gmail.ItzError.Frostbite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** One server and one enable: the plug-in's state is static. Each test goes on from the last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FrostbiteTest {

	static final String FROZEN = "[to near] [NOTE] It's pretty cold, Uh. I feel frozen.";
	static final String WARNING = "[WARNING] Frostbite in 3 minutes. Get near your fireplaces!\n";
	@TempDir
	static Path root;
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static ConsoleServer server;

	@BeforeAll
	static void enable() throws Exception {
		Files.createDirectories(root.resolve("plugins/Frostbite/languages"));
		Files.writeString(root.resolve("plugins/Frostbite/languages/language_swedish.yml"), "lang:\n  language: swedish\n  'yes': ja\n");
		server = new ConsoleServer(root.toFile(), new PrintStream(out, true));
		server.enable(FrostbiteTest.class.getClassLoader());
		ConfigSetup.config.set("settings.chanceoffrosteachminute", -5);
		for (String line : new String[] { "join near", "join away", "join op frostbite.forcestart", "move near 100 64 0", "block 101 64 0 FIRE" }) {
			server.run(line);
		}
	}

	static String run(String line) {
		out.reset();
		server.run(line);
		return out.toString();
	}

	static YamlConfiguration load(String path) {
		return YamlConfiguration.loadConfiguration(new File(root.toFile(), "plugins/Frostbite/" + path));
	}

	@Test
	@Order(1)
	void enableWritesDefaultSettings() {
		YamlConfiguration saved = load("config.yml");
		assertEquals(4, saved.get("settings.frostbitedurationpermins"));
		// assertEquals compares boxed values, so these lines also check that Double and Integer
		// types were written.
		assertEquals(10.0, saved.get("settings.chanceoffrosteachminute"));
		assertEquals(5.0, saved.get("settings.radiusY"));
		assertEquals("english", saved.get("settings.language"));
		assertEquals(true, saved.get("effects.ChanceOfBeingFrozen.Enabled"));
		assertEquals(10, saved.get("effects.ChanceOfBeingFrozen.ChanceEachMinute"));
	}

	@Test
	@Order(2)
	void languageFilesAreWrittenAndKept() {
		for (String language : new String[] { "russian", "italian", "english", "french", "dutch", "Chinese" }) {
			// Each shipped language file must exist and name its own language in lang.language,
			// compared ignoring case.
			assertTrue(load("languages/language_" + language + ".yml").getString("lang.language").equalsIgnoreCase(language));
		}
		assertEquals("oui", load("languages/language_french.yml").getString("lang.yes"));
		YamlConfiguration swedish = load("languages/language_swedish.yml");
		assertEquals("ja", swedish.getString("lang.yes"));
		// The Swedish file written before enable still lacks lang.no, so an existing file is not
		// refilled from defaults.
		assertFalse(swedish.contains("lang.no"));
	}

	@Test
	@Order(3)
	void languageIsChosenIgnoringCase() {
		assertEquals("english", LanguageSystem.chosenLanguage.getString("lang.language"));
		ConfigSetup.config.set("settings.language", "DUTCH");
		LanguageSystem.lang();
		assertSame(LanguageSystem.Dutchc, LanguageSystem.chosenLanguage);
	}

	@Test
	@Order(4)
	void rollStartsWarningAndColdFollows() {
		ConfigSetup.config.set("settings.chanceoffrosteachminute", 100);
		// Nothing at all may print in the first 1199 ticks; at tick 1200, with chance 100, exactly
		// one warning comes.
		assertEquals("", run("tick 1199"));
		assertEquals(WARNING, run("tick 1"));
		// Chance goes back to -5 so no new warning comes; 3600 ticks, the warned three minutes,
		// pass before the cold.
		ConfigSetup.config.set("settings.chanceoffrosteachminute", -5);
		assertEquals("", run("tick 3599"));
		assertEquals("[WARNING] Temprature Dropping!\n", run("tick 1"));
	}

	@Test
	@Order(5)
	void coldHurtsOnlyPlayersAwayFromFire() {
		run("tick 200");
		String list = run("list");
		assertTrue(list.contains("near health 20.0 food 20"), list);
		assertTrue(list.contains("away health 19.0 food 18"), list);
	}

	@Test
	@Order(6)
	void playerByFireFreezesAndThawsThoughTheFireGoesOut() {
		// 200 + 1000 ticks make one minute after the cold began. Only near, beside the fire, is
		// told it is frozen, and ice appears one block above its feet.
		ConfigSetup.config.set("effects.ChanceOfBeingFrozen.ChanceEachMinute", 100);
		assertEquals(FROZEN + "\n", run("tick 1000"));
		assertEquals(Material.ICE, Bukkit.getServer().getWorld().getType(100, 65, 0));
		assertEquals("near could not move\n", run("move near 100 64 1"));
		// Putting out the fire must not stop the thaw. Within 100 ticks the ice is gone and near
		// reaches 100 64 1, which is still beside the fire once it is relit.
		run("block 101 64 0 AIR");
		run("tick 100");
		assertEquals(Material.AIR, Bukkit.getServer().getWorld().getType(100, 65, 0));
		assertEquals("near moved\n", run("move near 100 64 1"));
		run("block 101 64 0 FIRE");
	}

	@Test
	@Order(7)
	void freezeSwitchOffFreezesNobody() {
		// Freeze chance is still 100, so only this switch keeps the next minute from freezing
		// near.
		ConfigSetup.config.set("effects.ChanceOfBeingFrozen.Enabled", false);
		assertFalse(run("tick 1200").contains(FROZEN));
	}

	@Test
	@Order(8)
	void frostbiteEndsWithHealthKeptAtOne() {
		// Since the cold began: 200 + 1000 + 100 + 1200 + 2300 = 4800 ticks, the four-minute
		// duration.
		assertFalse(run("tick 2299").contains("Frostbite has ended."));
		assertEquals("[NOTE] Frostbite has ended.\n", run("tick 1"));
		assertTrue(run("list").contains("away health 1.0"));
	}

	@Test
	@Order(9)
	void forcefrostNeedsPermissionOrConsole() {
		assertEquals("[to away] You cant do this.\n", run("as away forcefrost"));
		// Chance is still -5, so only the forced start runs. 3600 warned ticks plus 4800 of cold
		// fit in 8400, after which op may force another.
		assertEquals("The console has force started a frostbite.\n" + WARNING, run("forcefrost"));
		assertTrue(run("tick 8400").contains("Frostbite has ended."));
		assertEquals("op has force started a frostbite.\n" + WARNING, run("as op forcefrost"));
	}
}
