package com.galravia.utils.headcreator;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadCache {
    private static final Map<String, ItemStack> heads = new HashMap<>();

    /**
     * A player head whose profile carries the texture value, unchanged, as its "textures" property.
     * Each head is built once per value; every call returns a copy.
     */
    public static ItemStack getItem(String texture) {
        ItemStack head = heads.computeIfAbsent(texture, value -> {
            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
            profile.setProperty(new ProfileProperty("textures", value));
            meta.setPlayerProfile(profile);
            item.setItemMeta(meta);
            return item;
        });
        return new ItemStack(head);
    }
}
