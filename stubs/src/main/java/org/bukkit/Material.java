// Bukkit stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only six of Bukkit's materials.
	 */
	BARRIER, STONE, DIRT, DIAMOND_SWORD, IRON_HELMET, IRON_BOOTS;

	public static Material getMaterial(String name) {
		for (Material material : values()) if (material.name().equals(name)) return material;
		return null;
	}
}
