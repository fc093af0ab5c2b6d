/*
 * Stores each lock as its own YAML file in a keys folder under the plugin data folder, named by
 * the lock's key UUID. save writes the first location's block coordinates and world, the owner,
 * the password and the authorized players. load reads a file back, rebuilds the full location list
 * from the block at that spot, and hands the lock to LockItemManager. loadall calls load for each
 * .yml file and logs and skips any that throws.
 */
package com.caltevia.storage;

import com.caltevia.CodeLock;
import com.caltevia.LockItemManager;
import com.caltevia.lock.LockItem;
import com.caltevia.utils.CodeLockUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LockItemStorage
{
    /**
     * Built when the object is created, so CodeLock.getPlugin() must already return the plugin by
     * then.
     */
    File dir = new File(CodeLock.getPlugin().getDataFolder() + File.separator + "keys");

    public LockItemStorage() {
        if(!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void remove(LockItem lockItem) {
        File file = new File(dir, lockItem.getKey() +  ".yml");

        if(file.exists()) {
            file.delete();
        }
    }

    public void save(LockItem lockItem) {
        // Only the first location is written. load finds the door's other half or the chest
        // partner again from the block.
        File f = new File(dir, lockItem.getKey().toString() + ".yml");
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // The existing file is loaded first, so keys not set below keep their old values.
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        Location location = lockItem.getLocation().getFirst();
        config.set("location.x", location.getBlockX());
        config.set("location.y", location.getBlockY());
        config.set("location.z", location.getBlockZ());
        config.set("location.world", location.getWorld().getName());

        config.set("owner", lockItem.getOwner().toString());
        config.set("password", lockItem.getPassword());
        config.set("authedplayers", lockItem.getAuthedPlayers().stream().map(UUID::toString).toList());

        try {
            config.save(f);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void loadall() {
        // The extension test ignores case, so a file ending in .YML is also read.
        File[] files = dir.listFiles((folder, name) -> name.toLowerCase().endsWith(".yml"));
        for(File file: files) {
            try {
                load(file);
            } catch (RuntimeException e) {
                CodeLock.getPlugin().getLogger().warning("Lock " + file.getName() + " was not loaded: " + e.getMessage());
            }
        }
    }

    public void load(File file) {
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        int x = config.getInt("location.x");
        int y = config.getInt("location.y");
        int z = config.getInt("location.z");
        // An unknown world throws; loadall then skips this file and loads the rest.
        World world = Bukkit.getWorld(config.getString("location.world"));
        if (world == null) throw new RuntimeException("World not found!");
        UUID owner = UUID.fromString(config.getString("owner"));
        int password = config.getInt("password");
        // Each entry is cast to String, so a non-string entry throws and loadall skips the file.
        // The ArrayList copy is needed because toList() is unmodifiable and authorize adds to this
        // list.
        List<UUID> uuids = new ArrayList<>(config.getList("authedplayers").stream().map(o -> UUID.fromString((String) o)).toList());

        Location location = new Location(world, x, y, z);
        // Partners are read from the world as it stands now, so a chest that is no longer double
        // yields only its own block.
        List<Location> locationList = new ArrayList<>(CodeLockUtils.getLocation(location.getBlock()));
        // the file name (without extension) is the lock's key
        LockItem lockItem = new LockItem(locationList, owner, UUID.fromString(file.getName().split("\\.")[0]));
        lockItem.setAuthedPlayers(uuids);
        lockItem.setPassword(password);

       LockItemManager.addLockItem(lockItem);
    }
}
