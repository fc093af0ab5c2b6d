// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// The world is all AIR until a block is set.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {
    final String name;
    final Map<Location, Block> blocks = new LinkedHashMap<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }
}
