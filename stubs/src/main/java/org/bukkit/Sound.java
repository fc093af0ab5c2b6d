// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit;

public enum Sound {
    ENTITY_VILLAGER_YES, ENTITY_VILLAGER_NO
}
