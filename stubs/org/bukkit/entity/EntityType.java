// Stand-in for the Bukkit API, written for VikiBook: the creature types that its spawn sign names.
package org.bukkit.entity;

public enum EntityType
{
	BLAZE, CAVE_SPIDER, CHICKEN, COW, CREEPER, ENDERMAN, ENDER_DRAGON, GHAST, GIANT, IRON_GOLEM, MAGMA_CUBE, MUSHROOM_COW, OCELOT,
	PIG, PIG_ZOMBIE, PLAYER, SHEEP, SILVERFISH, SKELETON, SLIME, SNOWMAN, SPIDER, SQUID, WOLF, ZOMBIE
}
