// Stand-in for the Bukkit API, written for VikiBook: a player writes a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent
{
	private final Player player;
	private final Block block;
	private final String[] lines;

	public SignChangeEvent(Player player, Block block, String[] lines)
	{
		this.player = player;
		this.block = block;
		this.lines = lines;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Block getBlock()
	{
		return block;
	}

	public String[] getLines()
	{
		return lines;
	}

	public void setLine(int index, String line)
	{
		lines[index] = line;
	}
}
