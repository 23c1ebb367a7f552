// Stand-in for the Bukkit API, written for VikiBook: a plugin with its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	/**
	 * Unlike Bukkit, no jar defaults are loaded.
	 */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig()
	{
		getConfig().save();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
