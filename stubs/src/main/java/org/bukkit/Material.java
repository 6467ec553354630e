// Stand-in for the Bukkit server (stubs/).
package org.bukkit;

public enum Material {
	BARRIER, STONE, DIRT, BREAD, IRON_SWORD, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
