/*
 * Drives the frostbite plug-in on one server, from enable to the end of a frostbite, and checks
 * console output and saved files. Enable joins two players: near moves to one block from a fire,
 * and away stays at the spawn about 100 blocks off. Each test then runs console lines through run.
 * The tests share the scheduler's tick count and the static config, so their order fixes the
 * timeline: warning at tick 1200, cold at 4800, end at 9600.
 */
package com.gmail.ItzError.Frostbite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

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

	@TempDir
	static Path root;
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static ConsoleServer server;

	@BeforeAll
	static void enable() throws Exception {
		server = new ConsoleServer(root.toFile(), new PrintStream(out, true));
		server.enable(FrostbiteTest.class.getClassLoader());
		for (String line : new String[] { "join near", "join away", "move near 100 64 0", "block 101 64 0 FIRE" }) {
			server.run(line);
		}
	}

	/**
	 * Resets the buffer first so the returned text holds only this line's output, not the joins or
	 * earlier ticks.
	 */
	static String run(String line) {
		out.reset();
		server.run(line);
		return out.toString();
	}

	@Test
	@Order(1)
	void enableWritesDefaultSettings() throws Exception {
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(root.toFile(), "plugins/Frostbite/config.yml"));
		// assertEquals compares boxed values, so the file must hold the integer 4 and the decimal
		// 10.0.
		assertEquals(4, saved.get("settings.frostbitedurationpermins"));
		assertEquals(10.0, saved.get("settings.chanceoffrosteachminute"));
	}

	@Test
	@Order(2)
	void editedConfigIsKept() throws Exception {
		String edited = "settings:\n  frostbitedurationpermins: 4\n  chanceoffrosteachminute: 100\n";
		// Chance 100 makes the first minute's roll start a warning, and saving after the reload
		// must leave the edited text exactly as written.
		Files.writeString(ConfigSetup.conf.toPath(), edited);
		ConfigSetup.config = YamlConfiguration.loadConfiguration(ConfigSetup.conf);
		ConfigSetup.saveConfig();
		assertEquals(edited, Files.readString(ConfigSetup.conf.toPath()));
	}

	@Test
	@Order(3)
	void rollStartsWarningAndColdFollows() {
		assertFalse(run("tick 1199").contains("Frostbite in 3 minutes."));
		assertTrue(run("tick 1").contains("[WARNING] Frostbite in 3 minutes. Get near your fireplaces!"));
		// A negative chance keeps later rolls from starting another warning, and the 3600 ticks
		// that follow are the three warned minutes.
		ConfigSetup.config.set("settings.chanceoffrosteachminute", -5);
		assertFalse(run("tick 3599").contains("Temprature Dropping!"));
		assertTrue(run("tick 1").contains("[WARNING] Temprature Dropping!"));
	}

	@Test
	@Order(4)
	void coldHurtsOnlyPlayersAwayFromFire() {
		run("tick 200");
		String list = run("list");
		assertTrue(list.contains("near health 20.0 food 20"), list);
		assertTrue(list.contains("away health 19.0 food 18"), list);
	}

	@Test
	@Order(5)
	void frostbiteEndsAndRandomStartGoesOn() {
		// 200 + 4599 + 1 = 4800 ticks after the cold began, which is the four-minute duration.
		assertFalse(run("tick 4599").contains("Frostbite has ended."));
		assertTrue(run("tick 1").contains("[NOTE] Frostbite has ended."));
		assertTrue(run("list").contains("away health 1.0"));
		ConfigSetup.config.set("settings.chanceoffrosteachminute", 100);
		assertTrue(run("tick 1200").contains("Frostbite in 3 minutes."));
	}
}
