// Stand-in for the Bukkit API, written for VikiBook: a player's items, the first one in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory
{
	private List<ItemStack> items = new ArrayList<ItemStack>();

	/**
	 * Never merges stacks, unlike Bukkit.
	 */
	public void addItem(ItemStack item)
	{
		items.add(item);
	}

	public ItemStack getItemInHand()
	{
		return items.isEmpty() ? new ItemStack(0) : items.get(0);
	}

	@Override
	public String toString()
	{
		return items.toString();
	}
}
