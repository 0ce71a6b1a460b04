// Stand-in for the Bukkit API (not the real one): a plug-in as the server and scheduler see it.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
