/*
 * Item helpers: set colour-formatted names and lore, turn underscore-separated upper-case names
 * into readable text, and read or add damage. Damage access finds the Damageable interface by name
 * through reflection. Every method changes the stack it is given and returns that same stack.
 */
package com.galravia.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    /**
     * Works in place: the returned stack is the argument itself, with only its display name
     * changed.
     */
    public static ItemStack create(ItemStack itemStack, String title) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(MinecraftColor.format(title));
        }
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    /**
     * item and itemStack are the same object, so the lore added to itemStack appears on the
     * returned item.
     */
    public static ItemStack create(ItemStack itemStack, String title, String... lore) {
        ItemStack item = create(itemStack, title);
        addLore(itemStack, lore);
        return item;
    }

    public static ItemStack create(ItemStack itemStack, String title, List<String> lore) {
        ItemStack item = create(itemStack, title);
        addLore(itemStack, lore);
        return item;
    }

    public static ItemStack rename(ItemStack itemStack, String name) {
       return create(itemStack,name);
    }

    /**
     * Replaces any existing lore rather than appending to it. Empty strings are dropped, so
     * ("&aA", "", "B") gives two lines; with no arguments the lore is left unchanged.
     */
    public static ItemStack addLore(ItemStack itemStack, String... lore) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null && lore.length > 0) {
            List<String> lores = new ArrayList<String>();
            Arrays.stream(lore).forEach(e->{
                if(!Objects.equals(e, "")){
                    lores.add(MinecraftColor.format(e));
                }
            });
            meta.setLore(lores);
            itemStack.setItemMeta(meta);
        }
        return itemStack;
    }

    /**
     * Unlike the varargs form, empty strings are kept as blank lines; an empty list leaves the
     * lore unchanged.
     */
    public static ItemStack addLore(ItemStack itemStack, List<String> lore) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null && !lore.isEmpty()) {
            meta.setLore(lore.stream().map(MinecraftColor::format).collect(Collectors.toList()));
            itemStack.setItemMeta(meta);
        }
        return itemStack;
    }

    /**
     * "DIAMOND_SWORD" gives "Diamond sword" and "STONE" gives "Stone": only the first word is
     * capitalised. The first segment must not be empty, or substring throws.
     */
    public static String getMaterialName(String name){
        String[] split = name.split("_");
        if (split.length >1){
            return IntStream.range(0, split.length).mapToObj(i->i == 0 ? split[i].substring(0,1).toUpperCase() + split[i].substring(1).toLowerCase() : split[i].toLowerCase() ).collect(Collectors.joining(" "));
        } else {
            return name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();
        }


    }

    /**
     * Returns null when the item has no meta; any checked reflection failure is rethrown as
     * RuntimeException.
     */
    public static Integer getDamage(ItemStack itemStack){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta==null){return null;}
        try {
            Class<?> damageableClass = Class.forName("org.bukkit.inventory.meta.Damageable");
            Method getDamageMethod = damageableClass.getMethod("getDamage");
            return (int) getDamageMethod.invoke(meta);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds amount to the current damage. With breaklower set, if the new damage reaches the type's
     * maximum durability the stack count drops by one before the damage is written; for example,
     * max 250, damage 248 and amount 2 gives 250, which reaches the limit. The meta is written
     * back last in either case.
     */
    public static void damageItem(ItemStack itemStack, int amount, boolean breaklower){
        ItemMeta meta = itemStack.getItemMeta();
        if(meta==null){return;}
        try {
            Class<?> damageableClass = Class.forName("org.bukkit.inventory.meta.Damageable");
            Method getDamageMethod = damageableClass.getMethod("getDamage");
            Method setDamageMethod = damageableClass.getMethod("setDamage",int.class);
            int currentDamage =   (int) getDamageMethod.invoke(meta);
            if(breaklower && currentDamage+amount >= itemStack.getType().getMaxDurability()){
                itemStack.setAmount(itemStack.getAmount()-1);
            }
            setDamageMethod.invoke(meta,currentDamage+amount);
            itemStack.setItemMeta(meta);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


}
