// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final String title;
	private ItemStack[] slots;

	public Inventory(String title, int size) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getName() { return title; }

	public ItemStack getItem(int slot) { return slots[slot]; }

	public void setItem(int slot, ItemStack item) { slots[slot] = item; }

	/**
	 * First empty slot only, with no stacking or leftover map as in Bukkit; fails when full.
	 */
	public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }

	public ItemStack[] getContents() { return slots.clone(); }

	public void setContents(ItemStack[] items) { slots = Arrays.copyOf(items, slots.length); }

	public void clear() { Arrays.fill(slots, null); }

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) text.append("\n  ").append(slot).append(": ").append(slots[slot]);
		}
		return text.toString();
	}
}
