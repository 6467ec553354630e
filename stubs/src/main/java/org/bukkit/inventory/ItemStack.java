// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	/**
	 * No amount field; Bukkit stacks also carry a count.
	 */
	private Material type;
	private ItemMeta meta;

	private ItemStack() { // for YAML
	}

	public ItemStack(Material type) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
	}

	public Material getType() { return type; }

	public boolean hasItemMeta() { return meta != null; }

	public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	@Override
	public String toString() { return meta == null ? type.name() : type + " " + meta; }
}
