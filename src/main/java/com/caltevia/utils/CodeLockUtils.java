/*
 * Static helpers that decide which blocks can hold a lock and which positions one lock covers.
 * isWorkItem accepts doors, chests, trapdoors and any type whose name ends in _button or
 * _pressure_plate. getLocation returns the block's own location first, then adds the partner for a
 * door or a double chest.
 */
package com.caltevia.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.TrapDoor;
import org.bukkit.inventory.InventoryHolder;

public class CodeLockUtils
{
    public static boolean isWorkItem(Block block) {
        // Names are lowercased before the suffix test, so OAK_BUTTON becomes oak_button and
        // matches.
        if(block.getBlockData() instanceof Door ||
                block.getState() instanceof Chest ||
                block.getState() instanceof DoubleChest ||
                block.getBlockData() instanceof TrapDoor ||
                block.getType().name().toLowerCase().endsWith("_button") ||
                block.getType().name().toLowerCase().endsWith("_pressure_plate")
        ) {
            return true;
        }

        return false;
    }

    // Collects every block location that belongs to the lockable: both door halves or both halves of a double chest.
    public static List<Location> getLocation(Block block) {
        List<Location> locations = new ArrayList<>();

        locations.add(block.getLocation());

        if(block.getBlockData() instanceof Door door) {
            // The half in the door's data tells whether the partner block is below or above.
            switch (door.getHalf()) {
                case TOP:
                    locations.add(block.getRelative(BlockFace.DOWN).getLocation());
                    break;
                case BOTTOM:
                    locations.add(block.getRelative(BlockFace.UP).getLocation());
                    break;
            }
        }

        if(block.getState() instanceof Chest chestState) {
            // The holder is a DoubleChest only when the chest is joined to a neighbour. Otherwise
            // just the block itself is returned.
            InventoryHolder holder = chestState.getInventory().getHolder();
            if(holder instanceof DoubleChest doubleChest) {
                Chest left = (Chest) doubleChest.getLeftSide();
                Chest right = (Chest) doubleChest.getRightSide();
                // The side that does not match this block is added, so clicking either half gives
                // both locations.
                if(block.getLocation().equals(left.getLocation())) {
                    locations.add(right.getLocation());
                } else {
                    locations.add(left.getLocation());
                }
            }


        }



        return locations;
    }

}
