// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// A door's half is TOP when the same door stands below it; a chest beside another chest on x or z
// makes a DoubleChest whose left side has the lower coordinate.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.TrapDoor;
import org.bukkit.inventory.Inventory;

public class Block {
    final Location location;
    Material type = Material.AIR;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return location;
    }

    public Block getRelative(BlockFace face) {
        return location.getWorld().getBlockAt(location.x() + face.x, location.y() + face.y, location.z() + face.z);
    }

    public BlockData getBlockData() {
        Bisected.Half half = getRelative(BlockFace.DOWN).type == type ? Bisected.Half.TOP : Bisected.Half.BOTTOM;
        if (type.name().endsWith("_TRAPDOOR")) return (TrapDoor) () -> half;
        if (type.name().endsWith("_DOOR")) return (Door) () -> half;
        return new BlockData() {};
    }

    public BlockState getState() {
        if (type != Material.CHEST) return () -> location;
        return new Chest() {
            public Location getLocation() {
                return location;
            }

            public Inventory getInventory() {
                for (BlockFace face : new BlockFace[]{BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH}) {
                    Block other = getRelative(face);
                    if (other.type == Material.CHEST) {
                        Chest chest = (Chest) other.getState();
                        return (face.x + face.z < 0 ? new DoubleChest(chest, this) : new DoubleChest(this, chest)).getInventory();
                    }
                }
                return new Inventory(this, 27, "Chest");
            }
        };
    }
}
