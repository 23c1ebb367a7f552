// Stand-in for the Bukkit API, written for VikiBook: the chat colours it uses, as section-sign codes.
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), RED('c'), BLUE('9');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
