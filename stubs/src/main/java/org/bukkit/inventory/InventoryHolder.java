// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
