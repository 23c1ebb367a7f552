/*
 * Drives the plugin named in plugin.yml through the stub server: each test types console actions
 * (sign, click, chat, wait, status) into a fresh Server rooted in a JUnit temporary folder, then
 * checks what was printed. run swaps System.out for a UTF-8 buffer around the whole session, so
 * the plugin's messages, kicks and status lines all end up in one string. Tests match that string
 * with containsString, or with assertInOrder when the order of results matters. Two tests also
 * touch plugins/VikiBook/config.yml under the folder: one reads it after startup, and the other
 * writes it before startup.
 */
package me.Ralnerex.Vikibook;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VikibookTest
{
	/**
	 * A new, empty folder for each test, so a config.yml written by one test never reaches
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Starts the server in the temporary folder as main does, types the lines and returns what the console showed.
	private String run(String... lines) throws Exception
	{
		// Kept so the finally block can restore the real console even when the server or plugin
		// throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 with autoflush, so the section sign of the colour codes decodes back unchanged in
		// out.toString.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			// The constructor already enables the plugin and prints the join line, so startup
			// output is captured too.
			Server server = new Server(folder.getRoot());
			for (String line : lines)
			{
				server.handle(line);
			}
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private File config()
	{
		return new File(folder.getRoot(), "plugins/VikiBook/config.yml");
	}

	/**
	 * Fails, with the whole output in its message, when a part is not found at or after the
	 * position where the part before it was found.
	 */
	private static void assertInOrder(String out, String... parts)
	{
		int at = 0;
		for (String part : parts)
		{
			at = out.indexOf(part, at);
			assertTrue(part + " in order in:\n" + out, at >= 0);
		}
	}

	@Test
	public void startEnablesThePluginAndWritesTheDefaultConfig() throws Exception
	{
		// Idiot in mixed case still gets Steve kicked, so the default word list is in force right
		// after startup.
		String out = run("chat du Idiot");
		assertThat(out, containsString("VikiBook wurde aktiviert"));
		assertThat(out, containsString("Steve was kicked: [V.I.K.I]: Es wurde eine Beleidigung identifiziert!"));
		String config = new String(Files.readAllBytes(config().toPath()), "UTF-8");
		assertThat(config, containsString("Woerter:\n    - arsch\n    - idiot\n    - arschloch\n"));
		assertThat(config, containsString("KickMSG: '[V.I.K.I]: Es wurde eine Beleidigung identifiziert!'"));
		assertThat(config, containsString("ChatMSG: '[V.I.K.I]: Der Spieler <player> wurde auf Grund einer Beleidigung gekickt.'"));
	}

	@Test
	public void itemSignGivesItsItemsAndNeedsNumbers() throws Exception
	{
		String out = run("sign 1:2|item|3|", "click", "status", "sign |item|5|", "sign 1|item|x|");
		assertThat(out, containsString("Sign: 1:2 | \u00A7bitem | 3 | \n"));
		assertThat(out, containsString("You got 3 pieces of 1:2"));
		assertThat(out, containsString("inventory [3 x 1:2]"));
		String broke = "There have to be numbers in line 1 and 3!\nThe sign broke.\n";
		assertInOrder(out, broke, broke);
	}

	@Test
	public void setweatherSignSetsStormAndThunder() throws Exception
	{
		// storm sets both flags, rain sets storm only, sun clears both, and an unknown word breaks
		// the sign.
		String out = run("sign |setweather|storm|", "click", "status", "sign |setweather|rain|", "click", "status",
				"sign |setweather|sun|", "click", "status", "sign |setweather|hail|");
		assertInOrder(out, "storm true, thundering true", "storm true, thundering false", "storm false, thundering false",
				"You have to write sun, rain or storm in line 3!\nThe sign broke.");
	}

	@Test
	public void timeSignSetsDayOrNight() throws Exception
	{
		String out = run("sign |time|night|", "click", "status", "sign |time|day|", "click", "status", "sign |time|noon|");
		assertInOrder(out, "time 20000", "time 8000", "You have to write day or night in line 3!\nThe sign broke.");
	}

	@Test
	public void healSignFillsFoodLifeOrBoth() throws Exception
	{
		String out = run("sign |heal|food|", "click", "sign |heal|life|", "click", "sign |heal||", "click");
		assertInOrder(out, "Your food-level is now full.", "Your health is full now.", "Your health and your food level were regenerated!");
	}

	@Test
	public void levelSignSetsTheLevel() throws Exception
	{
		String out = run("sign |level|7|", "click", "status", "sign |level|abc|", "sign |level||");
		assertInOrder(out, "level 7,", "In line 3 can only be numbers!\nThe sign broke.", "The sign broke.");
	}

	@Test
	public void spawnSignSpawnsItsCreatureAtThePlayer() throws Exception
	{
		// The dragon sign answers Unknown statement!, so only the cow is listed, at the player's
		// fixed spot (0, 64, 0).
		String out = run("sign |spawn|cow|", "click", "sign |spawn|dragon|", "click", "status");
		assertInOrder(out, "Unknown statement!", "creatures [COW at (0.0, 64.0, 0.0)]");
	}

	@Test
	public void enchantSignEnchantsTheItemInHand() throws Exception
	{
		// Item 276 goes into an empty inventory and becomes its first item, which is the item in
		// hand that the enchant sign raises to level 4 twice.
		String out = run("sign 276|item|1|", "click", "sign |enchant|all|", "click", "status", "sign |enchant|some|");
		assertInOrder(out, "inventory [1 x 276:0 {KNOCKBACK=4, FIRE_ASPECT=4}]", "Da muss all hin!\nThe sign broke.");
	}

	@Test
	public void getxplevelSignExplodesAfter3000Ticks() throws Exception
	{
		String out = run("sign |getxplevel|big|", "click", "wait 2999", "status", "wait 1", "status",
				"sign |getxplevel|3|", "click", "sign |getxplevel|1000000|", "click", "wait 3000", "status");
		assertInOrder(out, "explosions []", "explosions [power 5.0 at (0.0, 64.0, 0.0)]", "power 3.0 at (0.0, 64.0, 0.0), power 5.0 at");
	}

	@Test
	public void buySignGivesItsAmountForLevels() throws Exception
	{
		// Level 7 is short of the 10 levels the first buy sign asks, so nothing changes. The
		// second sign costs 5, leaving level 2 and three of item 4.
		String out = run("sign |level|7|", "click", "sign buy|3|4|10", "click", "status", "sign buy|3|4|5", "click", "status");
		assertInOrder(out, "You need 10 levels to buy this!", "level 7, inventory []", "level 2, inventory [3 x 4:0]");
	}

	@Test
	public void chatFilterKicksForTheWordsOfTheEditedConfig() throws Exception
	{
		// Written before run, so startup finds this file instead of writing the defaults.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), "VikiBook:\n  SchimpfwortErkennung:\n    Woerter: [doof]\n    KickMSG: Weg!\n    ChatMSG: <player> ist weg.\n".getBytes("UTF-8"));
		String kicked = "Steve was kicked: Weg!\n\u00A79Steve ist weg.\n";
		// Kicked chat is cancelled, so only hallo idiot is echoed as <Steve> text. The default
		// word idiot no longer counts once the edited list replaces it.
		assertThat(run("chat Du bist DOOF", "chat hallo idiot", "chat NUTZER42"),
				containsString("joined the world.\n" + kicked + "<Steve> hallo idiot\n" + kicked));
	}
}
