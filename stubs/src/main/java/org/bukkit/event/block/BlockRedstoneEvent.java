// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockRedstoneEvent extends Event {
}
