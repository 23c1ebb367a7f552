// Stand-in for the Bukkit API, written for VikiBook: how a player interacts.
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_BLOCK
}
