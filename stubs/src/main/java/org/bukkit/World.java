// Stand-in for the Bukkit API (not the real one): one world whose blocks are air unless set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Map<String, Material> blocks = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}
}
