// Stand-in for the Bukkit API, written for VikiBook: the enchantments that it adds.
package org.bukkit.enchantments;

public enum Enchantment
{
	KNOCKBACK, FIRE_ASPECT
}
