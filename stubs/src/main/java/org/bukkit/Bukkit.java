// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Player getPlayer(UUID id) {
        return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findAny().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return List.copyOf(server.players.values());
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    public static PlayerProfile createProfile(UUID id) {
        return new PlayerProfile(id);
    }

    /**
     * Always false in this stub, unlike Paper, which reports the server's online-mode setting.
     */
    public static boolean getOnlineMode() {
        return false;
    }

    public static String getVersion() {
        // A fixed text, unlike Paper, which reports the running server's version.
        return "1.21 (stand-in)";
    }

    public static String getName() {
        return "Stand-in";
    }
}
