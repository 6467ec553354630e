/*
 * Drives the Kits plugin end to end through the stub server. Each test starts a fresh server that
 * loads the plugin from target/classes with a temporary data folder, then feeds it scripted lines
 * (joins, commands, clicks, right and left clicks, deaths, quits). The checks cover the messages
 * Steve receives, the open window, his inventory and the saved config. A listener records every
 * SpecialRightClickEvent in raised as "name: kit", so tests can tell when the plugin fired it.
 */
package kits;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;

import kits.events.SpecialRightClickEvent;
import kits.main.Kit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class KitTest {

	/**
	 * Expected inventory text after receiving Example kit: the helmet and stone saved at creation,
	 * without the dirt picked up afterwards or any boots worn later.
	 */
	static final String KIT = "Armor [IRON_HELMET, null, null, null]\nInventory\n  0: STONE";

	@TempDir
	File dir;
	Server server;
	/**
	 * Whether enabling the plugin wrote Kits/config.yml.
	 */
	boolean written;
	List<String> raised = new ArrayList<>();

	@BeforeEach
	void setUp() throws Exception {
		start();
		// Steve holds stone and wears an iron helmet when he creates Example kit, then picks up
		// dirt so later checks can tell the saved kit from his current inventory.
		run("join Steve kits.use kits.create kits.remove kits.get kits.help", "give Steve STONE", "wear Steve IRON_HELMET",
				"Steve /kit create Example_kit Some_&aLore 1:0", "give Steve DIRT");
	}

	/**
	 * A new Server makes itself Bukkit's current server, so calling this again after disabling
	 * stands for a restart over the same data folder.
	 */
	void start() throws Exception {
		server = new Server();
		server.getPluginManager().loadPlugins(dir, "target/classes");
		// Checked straight after loading, before any test step, so it shows the file was written
		// while enabling.
		written = new File(dir, "Kits/config.yml").exists();
		// Registered under the running plugin instance, so this must come after loadPlugins has
		// enabled it.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(SpecialRightClickEvent e) {
				raised.add(e.getPlayer().getName() + ": " + e.getKit());
			}
		}, Kit.getInstance());
	}

	void run(String... lines) {
		for (String line : lines) server.run(line);
	}

	List<String> told(String... lines) {
		// Cleared first, so the returned live list holds only replies to these lines.
		steve().getMessages().clear();
		run(lines);
		return steve().getMessages();
	}

	Player steve() {
		return server.getPlayer("Steve");
	}

	@Test
	void enablingWritesConfigAndDisablingClearsInstance() {
		assertTrue(written);
		server.getPluginManager().disablePlugins();
		assertNull(Kit.getInstance());
	}

	@Test
	void kitOpensWindowWithAnIconPerKit() {
		run("Steve /kit create Knight b diamond_sword", "Steve /kit");
		// Knight, created last, takes slot 18 ahead of Example kit in 19; lowercase diamond_sword
		// resolves to DIAMOND_SWORD, and Example kit shows a barrier icon.
		assertEquals("§9Kits\n  18: DIAMOND_SWORD \"Knight\" [b]\n  19: BARRIER \"Example kit\" [some §alore]", steve().getOpenInventory().toString());
		assertEquals(asList("§aYou now have selected the kit Knight"), told("click Steve 18"));
	}

	@Test
	void createSavesArmorAndInventoryAsFirstKit() {
		assertTrue(told("Steve /kit create Knight b c").get(0).contains("saved your current inventory to the kit \"Knight\""));
		// New kits go to the front of the Kits list, while per-kit data sits under a lowercased
		// key.
		assertEquals(asList("Knight", "Example kit"), Kit.config().getStringList("Kits"));
		assertEquals("[IRON_HELMET, null, null, null]", Kit.config().getString("Kit.knight.ArmorItems"));
	}

	@Test
	void removeDropsKitFromConfigAndWindow() {
		// The window is opened first so the removal can be seen refreshing it, leaving only the
		// title.
		run("Steve /kit");
		assertEquals(asList("§aYou have removed the kit Example kit"), told("Steve /kit remove Example_kit"));
		assertNull(Kit.config().get("Kit.example kit"));
		assertEquals("[]", Kit.config().getString("Kits"));
		assertEquals("§9Kits", steve().getOpenInventory().toString());
	}

	@Test
	void getClearsInventoryAndGivesKit() {
		run("wear Steve IRON_BOOTS");
		assertEquals(asList("§aYou now have kit Example kit"), told("Steve /kit get Example_kit"));
		assertEquals(KIT, steve().getInventory().toString());
	}

	@Test
	void helpListsWhatPermissionsAllow() {
		run("join Alex kits.help", "join Bob kits.use", "Alex /kit help", "Bob /kit help");
		assertEquals(7, told("Steve /kit help").size());
		assertEquals(2, server.getPlayer("Alex").getMessages().size());
		assertEquals(1, server.getPlayer("Bob").getMessages().size());
	}

	@Test
	void clickingIconGivesAndRecordsKit() {
		// The window is built while the icon says sword, then the config is switched to stone
		// before the click.
		Kit.config().set("Kit.example kit.Icon", "DIAMOND_SWORD");
		run("Steve /kit");
		Kit.config().set("Kit.example kit.Icon", "STONE");
		run("click Steve 18");
		// The stub server empties a clicked slot unless the click is cancelled, so a remaining
		// item shows the plugin cancelled it.
		assertNotNull(Kit.page1.getItem(18));
		run("Steve /kit");
		assertEquals(asList("§aYou now have selected the kit Example kit"), told("click Steve 18"));
		// getOpenInventory falls back to the player's own inventory when no window is open, so
		// this shows the click closed the window.
		assertSame(steve().getInventory(), steve().getOpenInventory());
		assertEquals(KIT, steve().getInventory().toString());
		assertEquals("example kit", Kit.config().getString("Player.Kit." + steve().getUniqueId()));
	}

	@Test
	void rightClickWithKitRaisesEventLeftClickDoesNot() {
		// A right click before choosing a kit and a left click after it must raise nothing; only
		// the last right click counts.
		run("right Steve", "Steve /kit", "click Steve 18", "left Steve", "right Steve");
		assertEquals(asList("Steve: example kit"), raised);
	}

	@Test
	void joinDeathAndQuitDropTheKit() {
		String path = "Player.Kit." + steve().getUniqueId();
		// Each action must reset a saved selection to NO KIT; join also brings Steve back after
		// quit, now with no permissions.
		for (String action : new String[] { "die", "quit", "join" }) {
			Kit.config().set(path, "example kit");
			run(action + " Steve");
			assertEquals("NO KIT", Kit.config().getString(path), action);
		}
		// With the kit dropped, a right click must not raise the event.
		run("right Steve");
		assertTrue(raised.isEmpty());
	}

	@Test
	void kitCreatedBeforeRestartCanBePicked() throws Exception {
		// The kit created in setUp has to come back from the saved config, since the new server
		// starts with no other state.
		server.getPluginManager().disablePlugins();
		start();
		run("join Steve kits.use", "Steve /kit", "click Steve 18");
		assertEquals(KIT, steve().getInventory().toString());
	}

	@Test
	void refusals() {
		// Alex joins with no permissions, and the console is not a player.
		run("join Alex", "Alex /kit", "Alex /kit create A b c", "Alex /kit remove A", "Alex /kit get A", "console /kit");
		assertEquals(Collections.nCopies(3, "§cInvalid permissions..."), server.getPlayer("Alex").getMessages());
		assertEquals(asList("§cPlayer only command, don't do from console"), server.getConsoleSender().getMessages());
		assertEquals(Collections.nCopies(2, "§cThat kit does not exist!"), told("Steve /kit remove Nope", "Steve /kit get Nope"));
		// Create with only a name gets the usage hint, and an unknown subcommand points to help.
		assertEquals(asList("§cDid you mean /kit create [name] [lore] [icon] or /kit remove [name]?", "§cThat command does not exist, type /kit help"), told("Steve /kit create X", "Steve /kit Example_kit"));
	}
}
