// Stand-in for the Bukkit API, written for VikiBook: the player, whose messages go to the console.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player
{
	private final String name;
	private final Server server;
	private final World world;
	private final Location location = new Location(0, 64, 0);
	private final Inventory inventory = new Inventory();
	private int health = 20;
	private int foodLevel = 20;
	private int level;

	public Player(String name, Server server, World world)
	{
		this.name = name;
		this.server = server;
		this.world = world;
	}

	public String getName()
	{
		return name;
	}

	public Server getServer()
	{
		return server;
	}

	public World getWorld()
	{
		return world;
	}

	public Location getLocation()
	{
		return location;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}

	public void setHealth(int health)
	{
		this.health = health;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}

	public void kickPlayer(String message)
	{
		// Only prints the kick, and the player stays in the world. Bukkit disconnects the player.
		System.out.println(name + " was kicked: " + message);
	}

	@Override
	public String toString()
	{
		return name + ": health " + health + ", food " + foodLevel + ", level " + level + ", inventory " + inventory;
	}
}
