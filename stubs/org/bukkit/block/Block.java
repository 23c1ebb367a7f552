// Stand-in for the Bukkit API, written for VikiBook: a block that holds a sign until it is broken.
package org.bukkit.block;

public class Block
{
	private Sign sign;

	public Block(Sign sign)
	{
		this.sign = sign;
	}

	public Object getState()
	{
		return sign;
	}

	/**
	 * Drops no item, unlike Bukkit.
	 */
	public void breakNaturally()
	{
		sign = null;
	}
}
