// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Bisected;

public interface TrapDoor extends Bisected {
}
