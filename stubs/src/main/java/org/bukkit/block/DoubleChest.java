// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    final InventoryHolder left;
    final InventoryHolder right;

    public DoubleChest(InventoryHolder left, InventoryHolder right) {
        this.left = left;
        this.right = right;
    }

    public InventoryHolder getLeftSide() {
        return left;
    }

    public InventoryHolder getRightSide() {
        return right;
    }

    @Override
    public Inventory getInventory() {
        return new Inventory(this, 54, "Large chest");
    }
}
