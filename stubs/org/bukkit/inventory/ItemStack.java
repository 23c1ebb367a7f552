// Stand-in for the Bukkit API, written for VikiBook: a stack of items with its data value and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemStack
{
	private final int id;
	private final int amount;
	private short durability;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(int id)
	{
		this(id, 1);
	}

	public ItemStack(int id, int amount)
	{
		this.id = id;
		this.amount = amount;
	}

	public void setDurability(short durability)
	{
		this.durability = durability;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString()
	{
		return amount + " x " + id + ":" + durability + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
