// Stand-in for the Bukkit API (not the real one): the block types that the plug-ins use.
package org.bukkit;

public enum Material {
	AIR, FIRE, ICE
}
