// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, int x, int y, int z) {
    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public Block getBlock() {
        return world.getBlockAt(x, y, z);
    }
}
