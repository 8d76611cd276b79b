// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public void clear(int index) {
		slots[index] = null;
	}

	// Puts each item into the first empty slot; items that find none are dropped.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	// The display names of the items it holds.
	@Override
	public String toString() {
		List<String> names = new ArrayList<>();
		for (ItemStack item : slots) {
			if (item != null) {
				names.add(item.getItemMeta().getDisplayName());
			}
		}
		return names.toString();
	}
}
