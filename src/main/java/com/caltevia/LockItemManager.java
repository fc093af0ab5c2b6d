/*
 * Keeps the in-memory list of lock items and mirrors each add or remove to the plugin's storage.
 * Lookup by location scans the list.
 */
package com.caltevia;

import com.caltevia.lock.LockItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class LockItemManager {

    private static final List<LockItem> lockItems = new ArrayList<>();

    public static void addLockItem(LockItem lockItem){
        lockItems.add(lockItem);
        // The plugin must already be enabled, because getPlugin() supplies the storage.
        CodeLock.getPlugin().getLockItemStorage().save(lockItem);
    }

    public static void removeLockItem(LockItem lockItem){
        CodeLock.getPlugin().getLockItemStorage().remove(lockItem);
        lockItems.remove(lockItem);
    }

    public static List<LockItem> getLockItems() {
        return lockItems;
    }

    public static LockItem getLockItem(Location location){
        // Returns null when no item's location contains the point; if several match, which one is
        // returned is not fixed.
        return lockItems.stream().filter(f->f.getLocation().contains(location)).findAny().orElse(null);
    }
}
