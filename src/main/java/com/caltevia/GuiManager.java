/*
 * Opens the lock menu for a player. If a menu is cached under the player's UUID it is reused;
 * otherwise a new 54-slot LockItemMenu is built with its title read from the "gui.title" language
 * key. remove drops the player's cached entry.
 */
package com.caltevia;

import com.caltevia.gui.LockItemMenu;
import com.caltevia.lock.LockItem;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class GuiManager {
    private static final HashMap<UUID, LockItemMenu> openLockMenus = new HashMap<>();

    public static void open(Player player, LockItem lockItem){
        LockItemMenu lockItemMenu;
        // When a cached menu exists, the lockItem argument is not used and the cached menu is
        // opened as is.
        if(openLockMenus.containsKey(player.getUniqueId())){
            lockItemMenu = openLockMenus.get(player.getUniqueId());
        }else{
            lockItemMenu = new LockItemMenu(player, CodeLock.getPlugin().getLang().getString("gui.title"),54,lockItem);

        }
        lockItemMenu.open(player);
    }

    public static void remove(Player player){
        openLockMenus.remove(player.getUniqueId());
    }


}
