package com.galravia;

import com.galravia.menu.listener.MenuListener;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba {
    private static final Pattern VERSION_NUMBER = Pattern.compile("\"version_number\"\\s*:\\s*\"([^\"]*)\"");

    JavaPlugin plugin;

    /**
     * Registers the menu listener, without which no menu click reaches its button.
     */
    public Liba(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(new MenuListener(), plugin);
    }

    public void registerMetrica(int id) {
        new Metrics(plugin, id);
    }

    /**
     * Off the main thread, reads the project's versions from Modrinth's API (newest first) and warns
     * when the newest version number, its non-digits dropped, is above the given one, e.g. "3.2" gives
     * 32. A failed request is logged in one line.
     */
    public void registerVersionChecker(int version, String url) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String api = url.replace("modrinth.com/plugin/", "api.modrinth.com/v2/project/") + "/version";
            try {
                HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(api)).build(), HttpResponse.BodyHandlers.ofString());
                Matcher matcher = VERSION_NUMBER.matcher(response.body());
                if(!matcher.find()) {
                    throw new IllegalStateException("no version_number in the reply (HTTP " + response.statusCode() + ")");
                }
                if(Integer.parseInt(matcher.group(1).replaceAll("\\D", "")) > version) {
                    plugin.getLogger().warning("A new version of " + plugin.getDescription().getName() + " is available: " + url);
                }
            } catch (Exception e) {
                plugin.getLogger().info("Version check at " + api + " failed: " + e);
            }
        });
    }
}
