// Stand-in for the Bukkit API (not the real one): the colours that the plug-ins use.
package org.bukkit;

public enum ChatColor {
	RED('c'), DARK_RED('4'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
