/*
 * Plugin entry point. On enable it publishes itself through a static accessor, then builds the
 * language reader from lang.yml in its data folder. It then creates the lock storage and calls
 * loadall(), registers the lock event listener, and registers metrics and a version check through
 * Liba.
 */
package com.caltevia;

import com.galravia.Liba;
import com.caltevia.events.LockItemEvent;
import com.caltevia.storage.LockItemLang;
import com.caltevia.storage.LockItemStorage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public final class CodeLock extends JavaPlugin {

    Liba liba;

    private static CodeLock plugin;

    LockItemStorage lockItemStorage;

    LockItemLang lockItemLang;

    @Override
    public void onEnable() {
        // Assigned first so that any code reached from the following steps sees a non-null
        // getPlugin().
        plugin = this;
        liba = new Liba(this);

        lockItemLang = new LockItemLang(this.getDataFolder()+File.separator+"lang.yml");

        lockItemStorage = new LockItemStorage();
        lockItemStorage.loadall();

        getServer().getPluginManager().registerEvents(new LockItemEvent(), this);

        liba.registerMetrica(26925);
        liba.registerVersionChecker(31,"https://modrinth.com/plugin/codelock");

    }

    @Override
    public void onDisable() {
    }


    public static CodeLock getPlugin() {
        return plugin;
    }

    public LockItemStorage getLockItemStorage() {
        return lockItemStorage;
    }

    public LockItemLang getLang() {
        return lockItemLang;
    }
}
