// Stand-in for the Bukkit server, written for VikiBook: the host's part, not a Minecraft server.
// It loads the plugin named in plugin.yml, enables it, lets one player join and hands that player's typed actions to it as events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Player player = new Player("Steve", this, world);
	private final JavaPlugin plugin;
	private Block sign;

	public Server(File folder) throws ReflectiveOperationException
	{
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		System.out.println(player.getName() + " joined the world.");
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && !line.equals("stop"))
		{
			server.handle(line);
		}
		server.plugin.onDisable();
	}

	public void handle(String line) throws IllegalAccessException
	{
		String[] words = line.split(" ", 2);
		String text = words.length > 1 ? words[1] : "";
		switch (words[0])
		{
			case "sign":
				String[] lines = Arrays.copyOf((text + "||||").split("\\|", -1), 4);
				sign = new Block(new Sign(lines));
				pluginManager.callEvent(new SignChangeEvent(player, sign, lines));
				System.out.println(sign.getState() instanceof Sign ? "Sign: " + String.join(" | ", lines) : "The sign broke.");
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
				break;
			case "chat":
				PlayerChatEvent event = new PlayerChatEvent(player, text);
				pluginManager.callEvent(event);
				if (!event.isCancelled())
				{
					System.out.println("<" + player.getName() + "> " + text);
				}
				break;
			case "wait":
				scheduler.runTicks(Long.parseLong(text));
				break;
			case "status":
				System.out.println(player + "\n" + world);
				break;
			default:
				System.out.println("Unknown action: " + line);
		}
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	/**
	 * Prints to the console and returns nothing, unlike Bukkit's broadcastMessage, which sends to
	 * the online players and returns how many received it.
	 */
	public void broadcastMessage(String message)
	{
		System.out.println(message);
	}
}
