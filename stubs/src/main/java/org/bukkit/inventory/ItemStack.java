// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// getItemMeta gives a copy (null for AIR); setItemMeta stores a copy. Every meta is Damageable and a SkullMeta.
package org.bukkit.inventory;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Meta copies are shallow clones, so a stack and the metas copied from it share one lore list,
 * unlike Paper.
 */
public class ItemStack {
    final Material type;
    int amount = 1;
    Meta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack stack) {
        this.type = stack.type;
        this.amount = stack.amount;
        this.meta = stack.meta == null ? null : stack.meta.copy();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new Meta() : meta.copy();
    }

    /**
     * Always true here, while Paper returns false for a meta that does not suit the material.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : ((Meta) meta).copy();
        return true;
    }

    static class Meta implements Damageable, SkullMeta, Cloneable {
        String displayName;
        List<String> lore;
        int damage;
        PlayerProfile profile;

        Meta copy() {
            try {
                return (Meta) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public List<String> getLore() {
            return lore;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        public int getDamage() {
            return damage;
        }

        public void setDamage(int damage) {
            this.damage = damage;
        }

        public void setPlayerProfile(PlayerProfile profile) {
            this.profile = profile;
        }
    }
}
