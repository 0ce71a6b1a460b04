// Stand-in for a Minecraft server (not the real one): loads plug-in jars, enables them and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Acts out a server through console lines: join, block, move, say, as, tick and list stand for
 * players, blocks, chat and time, and any other first word runs a plug-in command as the console.
 * Unlike a real server, a line that throws prints the exception and play goes on.
 */
public class ConsoleServer {

	private final File root;
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final CommandSender console;

	public ConsoleServer(File root, PrintStream out) {
		this.root = root;
		server = new Server(out);
		console = server::print;
		Bukkit.setServer(server);
	}

	/** Enables the plug-in whose plugin.yml the class loader holds; its data folder is plugins/<name>. */
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Object commands = description.get("commands");
		JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + name), commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Collections.<String>emptySet());
		plugins.add(plugin);
		plugin.onEnable();
		server.getPluginManager().callEvent(new PluginEnableEvent(plugin));
		server.print("Enabled " + name + " " + description.get("version"));
		return plugin;
	}

	/** Runs one console line; answers false once the line is stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "stop":
				stop();
				return false;
			case "join":
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				server.print(words[1] + " joined");
				break;
			case "block":
				server.getWorld().setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Material.valueOf(words[4]));
				break;
			case "move":
				Player mover = player(words[1]);
				PlayerMoveEvent move = new PlayerMoveEvent(mover);
				server.getPluginManager().callEvent(move);
				if (!move.isCancelled()) {
					mover.teleport(new Location(server.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				}
				server.print(words[1] + (move.isCancelled() ? " could not move" : " moved"));
				break;
			case "say":
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]));
				server.getPluginManager().callEvent(chat);
				if (!chat.isCancelled()) {
					server.print("<" + words[1] + "> " + line.trim().split("\\s+", 3)[2]);
				}
				break;
			case "as":
				command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			case "tick":
				server.getScheduler().tick(Long.parseLong(words[1]));
				break;
			case "list":
				for (Player player : server.getOnlinePlayers()) {
					server.print(player.toString());
				}
				break;
			default:
				command(console, words);
			}
		} catch (Exception e) {
			server.print("Error in \"" + line + "\": " + e);
		}
		return true;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private void command(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				// The executor's false result is ignored, whereas Bukkit then sends the command's
				// usage message.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		server.print("Unknown command: " + words[0]);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		server.print("Stopped");
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer console = new ConsoleServer(new File("."), System.out);
		for (String jar : args) {
			console.enable(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.isBlank() && !console.run(line)) {
				return;
			}
		}
		console.stop();
	}
}
