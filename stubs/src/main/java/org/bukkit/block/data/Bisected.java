// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.block.data;

public interface Bisected extends BlockData {
    Half getHalf();

    enum Half { TOP, BOTTOM }
}
