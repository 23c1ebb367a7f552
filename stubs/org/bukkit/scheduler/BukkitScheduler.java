// Stand-in for the Bukkit API, written for VikiBook: runs delayed tasks when the server has gone that many ticks on.
package org.bukkit.scheduler;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private long tick;
	private Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();

	/**
	 * Returns no task id, unlike Bukkit.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		tasks.put(task, tick + delay);
	}

	public void runTicks(long ticks)
	{
		tick += ticks;
		Iterator<Map.Entry<Runnable, Long>> due = tasks.entrySet().iterator();
		while (due.hasNext())
		{
			Map.Entry<Runnable, Long> task = due.next();
			if (task.getValue() <= tick)
			{
				due.remove();
				task.getKey().run();
			}
		}
	}
}
