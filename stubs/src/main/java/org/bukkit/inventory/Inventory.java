// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// An empty slot, or one set to AIR, holds null.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
    final InventoryHolder holder;
    final ItemStack[] items;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
