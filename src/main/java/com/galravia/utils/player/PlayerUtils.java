package com.galravia.utils.player;

import com.galravia.utils.MinecraftColor;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerUtils {

    /**
     * Sends the coloured text to the online player with this id; nobody online gets nothing.
     */
    public static void sendMessage(UUID uuid, String message) {
        Player player = Bukkit.getPlayer(uuid);
        if(player != null) {
            player.sendMessage(MinecraftColor.format(message));
        }
    }
}
