// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends Entity, InventoryHolder {
}
