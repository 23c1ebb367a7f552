/*
 * Turns specially worded signs into clickable commands and filters chat for configured words. When
 * a player finishes writing a sign, onSignChange checks the keyword on the second line and its
 * arguments, breaking the sign on bad input and otherwise tinting the keyword aqua. Later,
 * onPlayerInteract reads the same lines on right-click and gives items, changes weather or time,
 * heals, sets or spends experience levels, spawns creatures or enchants the held item.
 * onPlayerChat kicks anyone whose message contains a listed word, using a word list and messages
 * that loadConfig seeds as defaults on enable.
 */
package me.Ralnerex.Vikibook;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Vikibook extends JavaPlugin implements Listener
{
	
	/**
	 * Strength for the delayed explosion of the getxplevel sign. There is one value per plugin
	 * instance, overwritten by any click whose third line parses, so a click with a non-numeric
	 * line reuses whatever the last such click left.
	 */
	public Integer explosionsstaerke = 5;
    private static List<Player> mutedPlayers = new ArrayList<Player>();
	
	@Override
	public void onDisable()
	{
		System.out.println("VikiBook wurde deaktiviert oder konnte nicht geladen werden! Bitte wende dich an AdminEins oder AdminZwei");
	}
	@Override
	public void onEnable()
	{
		System.out.println("VikiBook wurde aktiviert und steht bereit zur Benutzung!");
		// Listeners are registered first; loadConfig then makes sure the keys that onPlayerChat
		// reads exist in the config.
		this.registerEvents();
		this.loadConfig();
	}
	
	public void registerEvents()
	{
		// The plugin is both the listener and the owning plugin, so all @EventHandler methods in
		// this class are registered in one call.
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	@EventHandler
	public void onSignChange(SignChangeEvent event)
	{
		String inhalte[] = event.getLines();
		Player schreiber = event.getPlayer();
		if (inhalte[1].equalsIgnoreCase("item"))
		{	
			try{
				if (inhalte[0].equalsIgnoreCase("") || inhalte[2].equalsIgnoreCase("") )
				{
					schreiber.sendMessage(ChatColor.RED + "There have to be numbers in line 1 and 3!");
					event.getBlock().breakNaturally();
				}
				else if (inhalte[0].contains(":"))
				{
					// Only validates that the lines are numeric
					String itemdaten[] = inhalte[0].split(":", -1);
					// The -1 limit keeps trailing empty parts, so "35:" splits into "35" and ""
					// and the empty data part fails to parse. Any colon yields at least two parts,
					// so index 1 exists; text after a second colon is ignored.
					Integer itemid = Integer.parseInt(itemdaten[0]);
					Integer itemdata = Integer.parseInt(itemdaten[1]);
					Integer itemmenge = Integer.parseInt(inhalte[2]);
				}
				else
				{
					Integer itemid = Integer.parseInt(inhalte[0]);
					Integer itemmenge = Integer.parseInt(inhalte[2]);
				}
				
				// The aqua prefix marks the sign as accepted. onPlayerInteract matches both the
				// plain word and the prefixed one, since ChatColor.AQUA + "item" is the colour
				// code followed by the word.
				event.setLine(1, ChatColor.AQUA + inhalte[1]);
			}
			catch(NumberFormatException ex)
			{
				schreiber.sendMessage(ChatColor.RED + "There have to be numbers in line 1 and 3!");
				event.getBlock().breakNaturally();
				
			}
		}	
		
		if (inhalte[1].equalsIgnoreCase("setweather"))
		{
			if (inhalte[2].equalsIgnoreCase("sun") || inhalte[2].equalsIgnoreCase("rain") || inhalte[2].equalsIgnoreCase("storm"))
			{
				
			}
			else
			{
				
				event.getBlock().breakNaturally();
				schreiber.sendMessage("You have to write sun, rain or storm in line 3!");
			}	
			event.setLine(1, ChatColor.AQUA + inhalte[1]);
		}
		if (inhalte[1].equalsIgnoreCase("time"))
		{	
			if (inhalte[2].equalsIgnoreCase("day") || inhalte[2].equalsIgnoreCase("night"))
			{
				
			}
			else
			{
				event.getBlock().breakNaturally();
				schreiber.sendMessage("You have to write day or night in line 3!");
			}		
			event.setLine(1, ChatColor.AQUA + inhalte[1]);	
		}
		// Heal signs need no check, because onPlayerInteract treats any third line other than food
		// or life as a full heal.
		if (inhalte[1].equalsIgnoreCase("heal"))
		{	
			event.setLine(1, ChatColor.AQUA + inhalte[1]);	
		}
		if (inhalte[1].equalsIgnoreCase("level"))
		{	
			try
			{
				if (inhalte[2].equalsIgnoreCase(""))
				{event.getBlock().breakNaturally();
				}
				else
				{
					Integer xplevel = Integer.parseInt(inhalte[2]);
				}
				
			}
			catch(NumberFormatException ex)
			{	
				event.getBlock().breakNaturally();
				schreiber.sendMessage("In line 3 can only be numbers!");
			}	
		}
		if (inhalte[1].equalsIgnoreCase("enchant"))
		{
			schreiber.sendMessage("enchant");
			if (inhalte[2].equalsIgnoreCase("all"))
			{
				schreiber.sendMessage("all");
				
			}
			
			else
			{
				event.getBlock().breakNaturally();
				schreiber.sendMessage("Da muss all hin!");	
			}
		}
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{	
		// The action test runs first, so getClickedBlock is only used for block clicks, where a
		// block is present; the state is then checked to be a sign before the cast.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getState() instanceof Sign )
		{
			Block schildblock = event.getClickedBlock();
			Sign schild = (Sign) schildblock.getState();
			String inhalte[] = schild.getLines();
			Player clicker = event.getPlayer();

			// Each keyword is handled in its own if, so the later checks still run after one
			// action. The buy check on line index 0 can fire on the same click as a keyword on
			// line index 1.
			if (inhalte[1].equalsIgnoreCase("item") || inhalte[1].equalsIgnoreCase(ChatColor.AQUA + "item"))
			{
				Integer datavalue = 0;
				Integer id = 0;
				Integer menge = 64;
				
				try
				{
					if (inhalte[0].contains(":"))
					{
						String itemdaten[] = inhalte[0].split(":", -1);
						id = Integer.parseInt(itemdaten[0]);
						datavalue = Integer.parseInt(itemdaten[1]);
						menge = Integer.parseInt(inhalte[2]);
					}	
					else
					{
						id = Integer.parseInt(inhalte[0]);
						menge = Integer.parseInt(inhalte[2]);
					}
				}
				catch (NumberFormatException ex)
				{
					clicker.sendMessage(ChatColor.RED + "There have to be numbers in the first line!");
					return;
				}
				
				Inventory inv = clicker.getInventory();
				ItemStack items = new ItemStack(id, menge);
				// The data value is stored as the stack's durability, cut to a short.
				items.setDurability(datavalue.shortValue());
				inv.addItem(items);
				clicker.sendMessage(ChatColor.AQUA + "You got " + menge + " pieces of " + id + ":" + datavalue);
				
		}
			if ((inhalte[1].equalsIgnoreCase("getxplevel")) || (inhalte[1].equalsIgnoreCase(ChatColor.AQUA + "getxplevel")))
			{
				try
				{
					explosionsstaerke = Math.min(Integer.parseInt(inhalte[2]), 5);
				}
				
				catch (NumberFormatException ex)
				{
					
				}
				// Copying into a local fixes the strength at click time, so a later click that
				// changes the field does not alter this pending task, and the anonymous Runnable
				// gets an effectively final value to capture.
				Integer staerke = explosionsstaerke;
				// The task runs on the main thread after 3000 ticks, about 150 seconds at the
				// normal 20 ticks per second, and uses the player's location at that moment, not
				// at the click.
				getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
				{
					@Override
					public void run()
					{
						clicker.getWorld().createExplosion(clicker.getLocation(), staerke);
					}
				}, 3000L);
			}
			
			if (inhalte[1].equalsIgnoreCase("setweather") || inhalte[1].equalsIgnoreCase(ChatColor.AQUA + "setweather"))
			{
				// sun clears both storm and thunder, rain sets the storm only, and storm sets
				// both.
				if (inhalte[2].equalsIgnoreCase("sun")){
					clicker.getWorld().setStorm(false);
					clicker.getWorld().setThundering(false);
				}
				else if(inhalte[2].equalsIgnoreCase("rain")){
					clicker.getWorld().setStorm(true);
					clicker.getWorld().setThundering(false);
				}
				else if(inhalte[2].equalsIgnoreCase("storm")){
					clicker.getWorld().setStorm(true);
					clicker.getWorld().setThundering(true);
				}
				else {
					clicker.sendMessage("The tag "+inhalte[2]+" isn't supported! If you need help type in /vikibook help.");
				}
			}
			if (inhalte[1].equalsIgnoreCase("time") || inhalte[1].equalsIgnoreCase(ChatColor.AQUA + "time"))
			{
				// Times are world ticks within the 24000-tick day. The clicker's whole world is
				// changed, so every player in it sees the new time.
				if (inhalte[2].equalsIgnoreCase("day")){
					clicker.getWorld().setTime(8000);
				}
				else if(inhalte[2].equalsIgnoreCase("night")){
					clicker.getWorld().setTime(20000);
				}
				else {
					clicker.sendMessage("You can only use day an night!");
				}
			}
			
			if (inhalte[1].equalsIgnoreCase("heal") || inhalte[1].equalsIgnoreCase(ChatColor.AQUA + "heal"))
			{
				// Food and health are set to 20, a full bar; any other line-3 text, including an
				// empty line, restores both.
				if (inhalte[2].equalsIgnoreCase("food")){
					clicker.setFoodLevel(20);
					clicker.sendMessage(ChatColor.AQUA + "Your food-level is now full.");
				}
				else if(inhalte[2].equalsIgnoreCase("life")){
					clicker.setHealth(20);
					clicker.sendMessage(ChatColor.AQUA + "Your health is full now.");
				}
				else {
					clicker.setHealth(20);
					clicker.setFoodLevel(20);
					clicker.sendMessage(ChatColor.AQUA + "Your health and your food level were regenerated!");
				}
			}
			if (inhalte[1].equalsIgnoreCase("Level"))
			{
				try
				{
					Integer xplevel=0;
					// The parsed level replaces the current one rather than adding to it: "30"
					// sets level 30. An empty or non-numeric line throws and only sends the
					// message.
					xplevel= Integer.parseInt(inhalte[2]);
					clicker.setLevel(xplevel);
				}
				catch(NumberFormatException ex)
				{
					clicker.sendMessage("Da stimmt etwas nicht!");
				}
				
			}
			
			if (inhalte[1].equalsIgnoreCase("spawn"))
			{	if (inhalte[2]. equalsIgnoreCase("blaze")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.BLAZE);
			}
				else if (inhalte[2]. equalsIgnoreCase("cavespider")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.CAVE_SPIDER);
			}
				else if (inhalte[2]. equalsIgnoreCase("chicken")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.CHICKEN);
			}
				else if (inhalte[2]. equalsIgnoreCase("cow")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.COW);
			}
				else if (inhalte[2]. equalsIgnoreCase("creeper")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.CREEPER);
			}
				else if (inhalte[2]. equalsIgnoreCase("creeper")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.CREEPER);
			}
				else if (inhalte[2]. equalsIgnoreCase("enderman")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.ENDERMAN);
			}
				else if (inhalte[2]. equalsIgnoreCase("enderdragon")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.ENDER_DRAGON);
			}
				else if (inhalte[2]. equalsIgnoreCase("ghast")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.GHAST);
			}
				else if (inhalte[2]. equalsIgnoreCase("giant")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.GIANT);
			}
				else if (inhalte[2]. equalsIgnoreCase("golem")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.IRON_GOLEM);
			}
				else if (inhalte[2]. equalsIgnoreCase("magmacube")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
				welt.spawnCreature(loc, EntityType.MAGMA_CUBE);
			}
				else if (inhalte[2]. equalsIgnoreCase("mushroomcow")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.MUSHROOM_COW);
			}
				else if (inhalte[2]. equalsIgnoreCase("ocelot")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();	
					welt.spawnCreature(loc, EntityType.OCELOT);
			}
				else if (inhalte[2]. equalsIgnoreCase("pig")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();	
					welt.spawnCreature(loc, EntityType.PIG);
			}
				else if (inhalte[2]. equalsIgnoreCase("pigzombie")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.PIG_ZOMBIE);
			}
				else if (inhalte[2]. equalsIgnoreCase("player")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.PLAYER);
			}
				else if (inhalte[2]. equalsIgnoreCase("sheep")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SHEEP);
			}
				else if (inhalte[2]. equalsIgnoreCase("silverfish")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SILVERFISH);
			}
				else if (inhalte[2]. equalsIgnoreCase("skeleton")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SKELETON);
			}
				else if (inhalte[2]. equalsIgnoreCase("slime")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SLIME);
			}
				else if (inhalte[2]. equalsIgnoreCase("snowman")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SNOWMAN);
			}
				else if (inhalte[2]. equalsIgnoreCase("spider")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SPIDER);
			}
				else if (inhalte[2]. equalsIgnoreCase("squid")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.SQUID);
			} 
				else if (inhalte[2]. equalsIgnoreCase("wolf")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					
					welt.spawnCreature(loc, EntityType.WOLF);
			}
				else if (inhalte[2]. equalsIgnoreCase("zombie")){
					World welt=clicker.getWorld();
					Location loc = clicker.getLocation();
					welt.spawnCreature(loc, EntityType.ZOMBIE);
			}
				else  {
					
					clicker.sendMessage("Unknown statement!");
			}
		}
			
			if (inhalte[1].equalsIgnoreCase("enchant"))
			{
				clicker.sendMessage("enchant");
				if(inhalte[2].equalsIgnoreCase("all")){
					clicker.sendMessage("all");
					ItemStack item = clicker.getItemInHand();
					clicker.sendMessage("iteminhand"+item);
					// addUnsafeEnchantment allows level 4 for both enchantments without the usual
					// level and item-type checks.
					item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 4);
					item.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 4);
					clicker.sendMessage("enchanted");
				}
			}	
			
			if (inhalte[0].equalsIgnoreCase("buy"))
			{
				
				Integer id=0;
				Integer amount=0;
				Integer price=0;
				String idline = schild.getLine(2);
				String amountline = schild.getLine(1);
				String priceline = schild.getLine(3);
				try
				{
					id= Integer.parseInt(idline);
					amount=Integer.parseInt(amountline);
					price= Integer.parseInt(priceline);
				}
				catch(NumberFormatException ex)
				{
					clicker.sendMessage("Da stimmt etwas nicht!");
					return;
				}
				// Having exactly the price is enough: with level 10 and price 3 the item is given
				// and the level drops to 7, and level 3 with price 3 leaves 0.
				if (clicker.getLevel() < price)
				{
					clicker.sendMessage(ChatColor.RED + "You need " + price + " levels to buy this!");
					return;
				}
				Inventory inv = clicker.getInventory();
				ItemStack bought = new ItemStack(id, amount);
				inv.addItem(bought);
				Integer levelbefore=clicker.getLevel();
				Integer levelafter=levelbefore-price;
				clicker.setLevel(levelafter);
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event)
	{
		// The word list and messages are read from the loaded config on every chat message instead
		// of being kept in fields.
		List<String> woerter = getConfig().getStringList("VikiBook.SchimpfwortErkennung.Woerter");
		String kickmsg = getConfig().getString("VikiBook.SchimpfwortErkennung.KickMSG");
		String chatmsg = getConfig().getString("VikiBook.SchimpfwortErkennung.ChatMSG");
		// The sender's name is filled in for the public broadcast; the kick message stays
		// unchanged.
		chatmsg = chatmsg.replace("<player>", event.getPlayer().getName());
		Player player = event.getPlayer();
		Server server = player.getServer();
		String input = event.getMessage();
		String lowerinput = input.toLowerCase();
		// Matching is a case-insensitive substring test, so with "idiot" listed, "IDIOTISCH" also
		// matches. The first hit cancels the message, kicks, broadcasts and returns, so each
		// message causes at most one broadcast.
		for(String wort : woerter)
		{
			String lowwort = wort.toLowerCase();
			if (lowerinput.contains(lowwort))
			{
				event.setCancelled(true);
				event.getPlayer().kickPlayer(kickmsg);
				server.broadcastMessage(ChatColor.BLUE + chatmsg);
				return;
			}
		}
		
		// A fixed term checked after the configured list, with the same cancel, kick and
		// broadcast.
		if (lowerinput.contains("nutzer42"))
		{
			event.setCancelled(true);
			event.getPlayer().kickPlayer(kickmsg);
			server.broadcastMessage(ChatColor.BLUE + chatmsg);
		}
	}
	
	public void loadConfig()
	{
		// Built-in word list, used only as the default for the config key.
		ArrayList<String> schimpfwoerter = new ArrayList<String>();
		schimpfwoerter.add("arsch");
		schimpfwoerter.add("idiot");
		schimpfwoerter.add("arschloch");
		getConfig().addDefault("VikiBook.SchimpfwortErkennung.Woerter", schimpfwoerter);
		getConfig().addDefault("VikiBook.SchimpfwortErkennung.KickMSG", "[V.I.K.I]: Es wurde eine Beleidigung identifiziert!");
		getConfig().addDefault("VikiBook.SchimpfwortErkennung.ChatMSG", "[V.I.K.I]: Der Spieler <player> wurde auf Grund einer Beleidigung gekickt.");
		// copyDefaults writes missing keys into the saved file while keeping values already
		// present, so edits made in config.yml survive restarts.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
}
