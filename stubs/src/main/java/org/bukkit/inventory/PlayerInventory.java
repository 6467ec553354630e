// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Bukkit's PlayerInventory is an interface, not a class.
 */
public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() { super("Inventory", 36); }

	public ItemStack[] getArmorContents() { return armor.clone(); }

	public void setArmorContents(ItemStack[] items) { armor = Arrays.copyOf(items, 4); }

	@Override
	public String toString() { return "Armor " + Arrays.toString(armor) + "\n" + super.toString(); }
}
