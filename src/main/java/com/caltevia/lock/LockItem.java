/*
 * Holds one lock's state: the block locations it covers, its owner, the players granted access, a
 * numeric password and the UUID key that names it. isAuthorized combines the list, the owner and
 * the password in one check.
 */
package com.caltevia.lock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class LockItem
{
    List<Location> location;
    UUID owner;

    List<UUID> authedPlayers = new ArrayList<>();
    int password;
    UUID key;

    public LockItem(List<Location> location, UUID owner, UUID key)
    {
        this.key = key;
        this.location = location;
        this.owner = owner;
    }


    public void authorize(UUID player) {
        authedPlayers.add(player);
    }

    public void removeAuthedPlayer(UUID player) {
        authedPlayers.remove(player);
    }

    public void removeAllAuthedPlayers() {
        authedPlayers.clear();
    }

    public boolean isAuthorized(UUID player) {
        // A player passes if listed, if they are the owner, or if the password is 0. The int field
        // starts at 0 until setPassword sets another number, so a fresh lock admits everyone.
        return authedPlayers.contains(player) || player.equals(owner) || password == 0;
    }

    public List<Location> getLocation() {
        return location;
    }

    public UUID getOwner() {
        return owner;
    }



    public List<UUID> getAuthedPlayers() {
        return authedPlayers;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public int getPassword() {
        return password;
    }

    public UUID getKey() {
        return key;
    }

    public void setAuthedPlayers(List<UUID> authedPlayers) {
        this.authedPlayers = authedPlayers;
    }

    /**
     * Adds to the same list object handed to the constructor, so that list must accept additions.
     */
    public void addLocation(Location location) {
        getLocation().add(location);
    }

    public void removeLocation(Location location) {
        getLocation().remove(location);
    }
}
