/*
 * Lets players save their current inventory and armor as named kits in the plugin config, list
 * those kits as icons in a 54-slot chest window, and load one by clicking its icon or by command.
 * The config holds the kit names under "Kits", each kit's items, lore and icon under
 * "Kit.<lowercased name>", a per-kit icon flag under "errors.icons", and each player's current kit
 * by UUID under "Player.Kit". The command fills the window and sets the icon flags that the click
 * handler reads back. Join, death and quit reset a player's kit to "NO KIT", and right-clicks by a
 * player with a kit fire SpecialRightClickEvent.
 */
package kits.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kits.events.SpecialRightClickEvent;
import kits.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Kit extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null outside that span.
	 */
	static Kit instance = null;
	
	/**
	 * One window is shared by every player and is built when the class loads; onCommand clears and
	 * refills it on each use, and onInventoryClick recognizes it by this title.
	 */
	public static Inventory page1 = Bukkit.createInventory(null, 54, ChatColor.BLUE + "Kits");
	
	@Override
	public void onEnable() {
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		instance = this;
		
		// The file check only decides whether to log a message; both branches call registerConfig.
		final File f = new File(this.getDataFolder(), "config.yml");
		if (!f.exists()) {
			
			this.getLogger().info(ChatColor.DARK_RED + "Kits: There's an error. Please re-install the plugin");
			registerConfig();
			
		} else {
			
			registerConfig();
			
		}
	}

	@Override
	public void onDisable() {
		
		instance = null;
		
	}
	
	public static Kit getInstance () {
		return instance;
	}
	
	@Override
	public boolean onCommand(final CommandSender s, final Command cmd, final String commandLabel, final String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("kit")) {
			
			if (s instanceof Player) {
				
				Player p = (Player) s;
				
				if (args.length == 0) {
					
					if (s.hasPermission("kits.use")) {
						
						// Icons start at slot 18, the third row, with one slot per kit in list
						// order, so the fourth kit lands in slot 21 and slots 18 to 53 fit 36
						// kits.
						int kitSlot = 18;
						page1.clear();
						for (String kit : getConfig().getStringList("Kits")) {
								
							Material material = null;
							
							try {
								
								// If the icon lookup or the item building throws, the catch builds
								// a barrier icon in the same slot instead.
								material = Material.getMaterial(getConfig().getString("Kit." + kit.toLowerCase() + ".Icon"));
								
								createDisplay(material, page1, kitSlot, kit, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kit." + kit.toLowerCase() + ".Lore")));
								// The flag is kept per kit, for clicks on its icon.
								getConfig().set("errors.icons." + kit.toLowerCase(), false);
								
							} catch (Exception e) {
								e.printStackTrace();
								
								material = Material.BARRIER;
								createDisplay(material, page1, kitSlot, kit, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kit." + kit.toLowerCase() + ".Lore")));
								
								System.out.println("Unable to set the kit icon, using barriers as a replacement");
								// True tells onInventoryClick to expect a barrier for this kit
								// instead of its configured icon.
								getConfig().set("errors.icons." + kit.toLowerCase(), true);
								
								
							}
							 
							
							kitSlot++;
						}
						
						p.openInventory(page1);
							
						}
					} else if (args.length >= 2) {
							
							// Underscores stand in for spaces, so "Example_kit" becomes "Example
							// kit" and its config key becomes "Kit.example kit".
							args[1] = args[1].replace('_', ' ');
							// Create needs exactly four arguments: the word create, then the name,
							// the lore and the icon.
							if (args[0].equalsIgnoreCase("create") && args.length == 4) {
								
								if (s.hasPermission("kits.create")) {
									
									final String name = args[1].replace('_', ' ');
									final String lore = args[2].replace('_', ' ');
									final String icon = args[3];
									
									final ArrayList<String> kits = new ArrayList<String>();
									
									// The new name goes before the existing names, so it takes
									// slot 18 the next time the window is built.
									kits.add(args[1]);
									kits.addAll(getConfig().getStringList("Kits"));

									this.getConfig().set("Kits", kits);
									
									// Both armor and full contents are stored as lists, and get
									// and onInventoryClick turn them back into arrays.
									getConfig().set("Kit." + name.toLowerCase() + ".ArmorItems", Arrays.asList(p.getInventory().getArmorContents())); // <-- saves the kit to the config from the armor slots
									getConfig().set("Kit." + name.toLowerCase() + ".InventoryItems", Arrays.asList(p.getInventory().getContents())); // <-- saves the kit to the config all items
									getConfig().set("Kit." + name.toLowerCase() + ".Lore", lore.toLowerCase());
									// Upper-casing lets an icon typed as "diamond_sword" match the
									// Material name DIAMOND_SWORD.
									getConfig().set("Kit." + name.toLowerCase() + ".Icon", icon.toUpperCase());
									
									// Writes the new kit to config.yml at once.
									registerConfig();
									
									Util.sendMsg(s, "&aYou have saved your current inventory to the kit \"" + args[1] + "\" using the icon \"" + args[3] + "\"");
									
								} else {
									Util.sendMsg(s, "&cInvalid permissions...");
								}
								
							} else if (args[0].equalsIgnoreCase("remove")) {
								
								if (s.hasPermission("kits.remove")) {
									
									// The kit's whole section is tested, so a kit counts as
									// present if any key under its name exists.
									if (getConfig().get("Kit." + args[1].toLowerCase()) != null) {
									
										this.getConfig().set("Kit." + args[1].toLowerCase(), null);
										
										ArrayList<String> kits = new ArrayList<String>();
										
										for (String currentKit : this.getConfig().getStringList("Kits")) {
											// Names are compared without regard to case, so
											// "Example Kit" also removes "example kit".
											if (!(currentKit.equalsIgnoreCase(args[1].toLowerCase()))) kits.add(currentKit);
										}
										
										this.getConfig().set("Kits", kits);
										registerConfig();
										// Clearing drops the removed kit's icon at once; the next
										// /kit rebuilds the window from the updated list.
										page1.clear();
										
										Util.sendMsg(s, "&aYou have removed the kit " + args[1]);
									
									} else {
										Util.sendMsg(s, "&cThat kit does not exist!");
									}
									
								} else {
									Util.sendMsg(s, "&cInvalid permissions...");
								}
								
							} else if (args[0].equalsIgnoreCase("get")) {
								
								if (s.hasPermission("kits.get")) {
									
									if (getConfig().getString("Kit." + args[1].toLowerCase()) != null) {
										 
										// The player's own items are wiped before the kit is
										// loaded, so nothing carries over.
										p.getInventory().clear();
										
										// Armor is set before the full contents, in the same order
										// the click handler uses.
										final ItemStack[] content = ((List<?>) this.getConfig().get("Kit." + args[1].toLowerCase() + ".ArmorItems")).toArray(new ItemStack[0]);
										p.getInventory().setArmorContents(content);
										p.getInventory().setContents(((List<?>) this.getConfig().get("Kit." + args[1].toLowerCase() + ".InventoryItems")).toArray(new ItemStack[0]));
									
										Util.sendMsg(s, "&aYou now have kit " + args[1]);
										
									} else {
										Util.sendMsg(s, "&cThat kit does not exist!");
									}
									
								} else {
									Util.sendMsg(s, "&cInvalid permissions...");
								}
								
							} else {
								// Two or more arguments whose first word is not create, remove or
								// get end here; so does create with a count other than four.
								Util.sendMsg(s, "&cDid you mean /kit create [name] [lore] [icon] or /kit remove [name]?");
							}
							
						} else {
							// Exactly one argument leads here, so "/kit help" prints this line
							// before the help list below.
							Util.sendMsg(s, "&cThat command does not exist, type /kit help");
						}
						
						// Help is checked after the branches above, and each command line is shown
						// only to players holding that command's permission.
						if (args.length > 0 && args[0].equalsIgnoreCase("help") && s.hasPermission("kits.help")) {
							
							Util.sendMsg(s, "&2Commands available to you:");
							
							if (s.hasPermission("kits.use")) {
								Util.sendMsg(s, "&b/kit &7|&3 Main kit command, run this to get a kit GUI");
							}
							if (s.hasPermission("kits.create")) {
								Util.sendMsg(s, "&b/kit create <name> <lore> <icon> &7|&3 Create a kit with your current inventory, your inventory gets cleared, example usage:");
								Util.sendMsg(s, "&6\"&6/kit create Example_kit Some_Lore 1:0\"&3, this creates a kit with the name \"Example kit\", with the lore of \"Some Lore\", with the GUI icon of stone, GUI icons are still in development, use id only");
							}
							if (s.hasPermission("kits.remove")) {
								Util.sendMsg(s, "&b/kit remove <name> &7|&3 Remove the kit from the configuration, example usage:");
								Util.sendMsg(s, "&6\"&6/kit remove Example_kit\"&3, this removes the kit \"Example kit\"");
							}
							
						}
							
						} else {
							Util.sendMsg(s, "&cPlayer only command, don't do from console");
						}
					}
					
					// Returning true for every input keeps Bukkit from printing the command's
					// usage text.
					return true;
						
					}
				
			
		

	
	/**
	 * Builds one icon whose display name is the kit name and whose lore is one line, then puts it
	 * in the given slot.
	 */
	public static void createDisplay(Material material, Inventory inv, int Slot,	String name, String lore) {
		final ItemStack item = new ItemStack(material);
		final ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		final ArrayList<String> Lore = new ArrayList<String>();
		
		lore = ChatColor.translateAlternateColorCodes('&', lore);
		name = ChatColor.translateAlternateColorCodes('&', name);
		
		Lore.add(lore);
		meta.setLore(Lore);
		item.setItemMeta(meta);
		inv.setItem(Slot, item);
		
	}
	
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent event) {
		
		Material m = null;
		
		// The cast assumes the clicker is a player.
		final Player player = (Player) event.getWhoClicked();
		final ItemStack clicked = event.getCurrentItem();
		final Inventory inventory = event.getInventory();
		
		// Empty slots and clicks outside the window carry no kit item
		if (clicked == null || !clicked.hasItemMeta()) {
			return;
		}
		
		// When the kit's flag is unset, the default is true, so a barrier counts as the kit icon.
		if (getConfig().getBoolean("errors.icons." + clicked.getItemMeta().getDisplayName().toLowerCase(), true)) {
			m = Material.BARRIER;
		} else {
			// Otherwise the expected icon is the Material named in the kit's config entry.
			m = Material.getMaterial(getConfig().getString("Kit." + clicked.getItemMeta().getDisplayName().toLowerCase() + ".Icon"));
		}
		
		// Clicks in the kit window are cancelled so icons stay in place; only an item whose type
		// matches the expected icon loads a kit.
		if (inventory.getName().equals(page1.getName())) {
			event.setCancelled(true);
			// For a kit saved with icon DIAMOND and its flag false, only a diamond item named
			// after that kit gets past this test.
			if (clicked.getType() == m) {
					
				player.closeInventory();
					
				player.getInventory().clear();
					
				// The lowercased display name is the config key, which works because createDisplay
				// uses the kit name as the display name.
				final ItemStack[] Armorcontent = ((List<?>) getConfig().get("Kit." + clicked.getItemMeta().getDisplayName().toLowerCase() + ".ArmorItems")).toArray(new ItemStack[0]);
				player.getInventory().setArmorContents(Armorcontent);
					
				final ItemStack[] contents = ((List<?>) getConfig().get("Kit." + clicked.getItemMeta().getDisplayName().toLowerCase() + ".InventoryItems")).toArray(new ItemStack[0]);
				player.getInventory().setContents(contents);
					
				Util.sendMsg(player, "&aYou now have selected the kit " + clicked.getItemMeta().getDisplayName());
					
				// Records the chosen kit by UUID; onPlayerUse reads this value back through
				// getKit.
				getConfig().set("Player.Kit." + player.getUniqueId(), clicked.getItemMeta().getDisplayName().toLowerCase());
					
				registerConfig();
					
			 
				} 
			}
		}
	
	
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		
		final Player p = event.getPlayer();
		final Action action = event.getAction();
		
		// "NO KIT" is the value written on join, death and quit, so only players who picked a kit
		// since then fire the event.
		if (!"NO KIT".equals(getKit(p))) {
			
			if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
				
				SpecialRightClickEvent e = new SpecialRightClickEvent(p, getKit(p));
				// Listeners run during this call, before onPlayerUse returns.
				Bukkit.getServer().getPluginManager().callEvent(e);

				
			}
			
		}
		
	}

	/**
	 * Returns the lowercased kit name saved by onInventoryClick, "NO KIT", or null when no entry
	 * exists.
	 */
	private String getKit(Player player) {
		
		return this.getConfig().getString("Player.Kit." + player.getUniqueId());
		
	}
	
	@EventHandler
	public void PlayerJoin (PlayerJoinEvent event) {
		
		Player player = event.getPlayer();
		
		// Every join starts the player without a kit, whatever was stored before.
		this.getConfig().set("Player.Kit." + player.getUniqueId(), "NO KIT");
		
		registerConfig();
		
		
	}
	/**
	 * Dying drops the selected kit, so right-clicks stop firing SpecialRightClickEvent until a new
	 * pick.
	 */
	@EventHandler
	public void AutoRemoveKit(PlayerDeathEvent event) {
		
		Player player = event.getEntity();
		
		this.getConfig().set("Player.Kit." + player.getUniqueId(), "NO KIT");
		
		registerConfig();
		
	}
	
	/**
	 * Static access to the config through the plugin registry, without needing the instance field.
	 */
	public static FileConfiguration config() {
		
		return Kit.getPlugin(Kit.class).getConfig();
	}
	
	@EventHandler
	public void AutoRemoveKitOnPlayerLeave(PlayerQuitEvent e) {
		
		Player player = e.getPlayer();
		
		// Leaving also resets, so no selection carries over to the next session.
		this.getConfig().set("Player.Kit." + player.getUniqueId(), "NO KIT");
		
		registerConfig();
		
	}
	/**
	 * Saving writes the whole in-memory config, so unsaved changes such as icon flags set by
	 * onCommand are stored too.
	 */
	private void registerConfig() {
		
		getConfig().options().copyDefaults(true);
		saveConfig();

		
	}
	
	
}
