// Stand-in for the Bukkit API, written for VikiBook: the four lines of a sign.
package org.bukkit.block;

public class Sign
{
	private final String[] lines;

	public Sign(String[] lines)
	{
		this.lines = lines;
	}

	public String[] getLines()
	{
		return lines;
	}

	public String getLine(int index)
	{
		return lines[index];
	}
}
