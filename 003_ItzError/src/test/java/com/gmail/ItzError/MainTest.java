/*
 * Enables the chat-mute plug-in with System.out redirected into a buffer, so both the plug-in's
 * banners and the server's lines can be read back; the console is restored after stop. Players
 * admin (chat.manage), bob (none) and vip (mutechat.bypass) act through as and say lines. Each
 * test sets the chat state itself first, so none depends on JUnit's run order.
 */
package com.gmail.ItzError;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** One server and one enable: the chat state is static. The banners go to System.out. */
class MainTest {

	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static final PrintStream console = System.out;
	static ConsoleServer server;

	@BeforeAll
	static void enable(@TempDir Path root) throws Exception {
		// Redirect before the server is built, since the server prints to the stream it is handed
		// and the banners go to System.out.
		System.setOut(new PrintStream(out, true));
		server = new ConsoleServer(root.toFile(), System.out);
		server.enable(MainTest.class.getClassLoader());
		assertTrue(out.toString().contains("============MuteChat Enabled, Hello ;D============"));
		for (String line : new String[] { "join admin chat.manage", "join bob", "join vip mutechat.bypass" }) {
			server.run(line);
		}
	}

	@AfterAll
	static void disable() {
		assertTrue(run("stop").contains("============MuteChat Disabled, Bye );============"));
		System.setOut(console);
	}

	static String run(String line) {
		out.reset();
		server.run(line);
		return out.toString();
	}

	@Test
	void pauseStopsChatButNotBypass() {
		for (String argument : new String[] { "disable", "pause" }) {
			run("as admin chat enable");
			assertEquals("Chat> Chat is now pause\n[to admin] Chat> You disabled chat\n", run("as admin chat " + argument));
			// Both arguments pause chat: bob is refused privately, while vip, holding the bypass,
			// is heard.
			assertEquals("[to bob] Chat> Chat is currently disabled !\n", run("say bob hello"));
			assertEquals("<vip> hi\n", run("say vip hi"));
		}
		// From the console the reply has no [to ...] prefix, since the console sender prints
		// straight to output.
		assertEquals("Chat> Chat is now pause\nChat> You disabled chat\n", run("chat pause"));
	}

	@Test
	void resumeLetsChatFlow() {
		for (String argument : new String[] { "enable", "resume" }) {
			run("as admin chat pause");
			assertEquals("Chat> Chat is now resumed\n[to admin] Chat> You enabled chat.\n", run("as admin chat " + argument));
			assertEquals("<bob> hello\n", run("say bob hello"));
		}
	}

	@Test
	void withoutPermissionOrKnownArgumentNothingChanges() {
		run("as admin chat enable");
		assertEquals("[to bob] Chat> No permission\n", run("as bob chat pause"));
		// An unknown argument and no argument print nothing and leave chat enabled.
		assertEquals("", run("as admin chat mute"));
		assertEquals("", run("as admin chat"));
		assertFalse(run("say bob hello").contains("disabled"));
	}
}
