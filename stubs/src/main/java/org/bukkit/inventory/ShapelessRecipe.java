// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe {
	private final ItemStack result;
	private final List<String> ingredients = new ArrayList<String>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material material) {
		return addIngredient(1, material);
	}

	public ShapelessRecipe addIngredient(int count, Material material) {
		for (int i = 0; i < count; i++)
			ingredients.add(material.toString());
		return this;
	}

	/** data picks a variant of the material; -1 takes any. */
	public ShapelessRecipe addIngredient(Material material, int data) {
		ingredients.add(material + ":" + data);
		return this;
	}

	@Override
	public String toString() {
		return result + " from " + ingredients;
	}
}
