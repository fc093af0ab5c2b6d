// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// What a player gets is printed by the server as "[name] ..."; the id is the offline-mode UUID of the name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Turns sounds, damage and inventory changes into chat lines through the server's print, so
 * playSound ignores its entity, volume and pitch.
 */
public class Player implements HumanEntity {
    final Server server;
    final String name;
    final UUID id;
    final Inventory inventory = new Inventory(this, 36, "Inventory");
    boolean sneaking;
    double health = 20;
    InventoryView view;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    public void damage(double amount) {
        // No armor, no death and no floor at zero, unlike the server.
        health -= amount;
        sendMessage("health " + health);
    }

    public double getHealth() {
        return health;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(inventory, this.inventory, this);
        sendMessage("opens " + inventory.getTitle());
        return view;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView closed = view;
        view = null;
        sendMessage("closes " + closed.getTopInventory().getTitle());
        server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
