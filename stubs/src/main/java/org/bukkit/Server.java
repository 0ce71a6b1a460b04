// Stand-in for the Bukkit API (not the real one): the server's scheduler, events, world, players and output.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; here getWorld takes no name, and broadcastMessage prints one
 * line instead of sending to each player.
 */
public class Server {

	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 0, 64, 0), permissions);
		players.put(name, player);
		return player;
	}

	/** Prints a line without its colour codes. */
	public void print(String line) {
		out.println(net.md_5.bungee.api.ChatColor.stripColor(line));
	}

	public void broadcastMessage(String message) {
		print(message);
	}
}
