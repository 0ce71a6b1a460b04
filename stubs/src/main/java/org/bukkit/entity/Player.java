// Stand-in for the Bukkit API (not the real one): a player with a name, permissions, health, food and a position.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Permissions are only those named at join, with no operator status as in Bukkit; damage lowers
 * health, clamped at zero, with no event.
 */
public class Player implements CommandSender {

	private final String name;
	private final List<String> permissions;
	private Location location;
	private double health = 20;
	private int foodLevel = 20;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	@Override
	public String toString() {
		return name + " health " + health + " food " + foodLevel + " at " + location;
	}
}
