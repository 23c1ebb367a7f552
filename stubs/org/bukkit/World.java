// Stand-in for the Bukkit API, written for VikiBook: keeps the world's time, weather, creatures and explosions.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;

public class World
{
	private long time;
	private boolean storm;
	private boolean thundering;
	private List<String> creatures = new ArrayList<String>();
	private List<String> explosions = new ArrayList<String>();

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}

	public void setThundering(boolean thundering)
	{
		this.thundering = thundering;
	}

	public void spawnCreature(Location location, EntityType type)
	{
		creatures.add(type + " at " + location);
	}

	public void createExplosion(Location location, float power)
	{
		// Only records the explosion as text, unlike Bukkit, which damages blocks and returns a
		// boolean.
		explosions.add("power " + power + " at " + location);
	}

	@Override
	public String toString()
	{
		return "World: time " + time + ", storm " + storm + ", thundering " + thundering + ", creatures " + creatures + ", explosions " + explosions;
	}
}
