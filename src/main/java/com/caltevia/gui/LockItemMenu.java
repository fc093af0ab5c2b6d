/*
 * Builds a keypad inventory menu for one LockItem. Each digit button appends to enteredPassword,
 * up to passwordLength digits, and redraws the whole menu through setItems, which shows the typed
 * digits in slots 2 to 6. Slot 50 depends on the viewer. The owner creates a five-digit code when
 * none is set, or removes the current one. Other players submit their digits and are either
 * authorized on a match or damaged and removed from the menu on a mismatch. Each change to the
 * lock is saved through the plugin's lock storage.
 */
package com.caltevia.gui;

import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.headcreator.HeadCache;
import com.galravia.utils.player.PlayerUtils;
import com.caltevia.CodeLock;
import com.caltevia.lock.LockItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LockItemMenu extends Menu {
    /**
     * The lock this menu acts on; its owner and password are read, and its password and authorized
     * players are changed.
     */
    LockItem lockItem;
    int[] shape = {
            1, 7,
            12,13,14,
            20,24,
            29,33,
            38,42
    };
    /**
     * Digits typed so far, in order of entry. setItems replaces it with the owner's saved code,
     * and passwordClear empties it.
     */
    List<Integer> enteredPassword = new ArrayList<>();

    /**
     * Upper limit on typed digits, and the exact length the owner's new code must have.
     */
    int passwordLength = 5;

    /**
     * Head items for digits 1 to 9 and 0, built once per menu and looked up by getItem.
     */
    ItemStack item1 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2E1MTZmYmFlMTYwNThmMjUxYWVmOWE2OGQzMDc4NTQ5ZjQ4ZjZkNWI2ODNmMTljZjVhMTc0NTIxN2Q3MmNjIn19fQ=="), "1");
    ItemStack item2 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDY5OGFkZDM5Y2Y5ZTRlYTkyZDQyZmFkZWZkZWMzYmU4YTdkYWZhMTFmYjM1OWRlNzUyZTlmNTRhZWNlZGM5YSJ9fX0="), "2");
    ItemStack item3 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmQ5ZTRjZDVlMWI5ZjNjOGQ2Y2E1YTFiZjQ1ZDg2ZWRkMWQ1MWU1MzVkYmY4NTVmZTlkMmY1ZDRjZmZjZDIifX19"), "3");
    ItemStack item4 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJhM2Q1Mzg5ODE0MWM1OGQ1YWNiY2ZjODc0NjlhODdkNDhjNWMxZmM4MmZiNGU3MmY3MDE1YTM2NDgwNTgifX19"), "4");
    ItemStack item5 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDFmZTM2YzQxMDQyNDdjODdlYmZkMzU4YWU2Y2E3ODA5YjYxYWZmZDYyNDVmYTk4NDA2OTI3NWQxY2JhNzYzIn19fQ=="), "5");
    ItemStack item6 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2FiNGRhMjM1OGI3YjBlODk4MGQwM2JkYjY0Mzk5ZWZiNDQxODc2M2FhZjg5YWZiMDQzNDUzNTYzN2YwYTEifX19"), "6");
    ItemStack item7 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjk3NzEyYmEzMjQ5NmM5ZTgyYjIwY2M3ZDE2ZTE2OGIwMzViNmY4OWYzZGYwMTQzMjRlNGQ3YzM2NWRiM2ZiIn19fQ=="), "7");
    ItemStack item8 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWJjMGZkYTlmYTFkOTg0N2EzYjE0NjQ1NGFkNjczN2FkMWJlNDhiZGFhOTQzMjQ0MjZlY2EwOTE4NTEyZCJ9fX0="), "8");
    ItemStack item9 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDZhYmM2MWRjYWVmYmQ1MmQ5Njg5YzA2OTdjMjRjN2VjNGJjMWFmYjU2YjhiMzc1NWU2MTU0YjI0YTVkOGJhIn19fQ=="), "9");
    ItemStack item0 = ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2YwOTAxOGY0NmYzNDllNTUzNDQ2OTQ2YTM4NjQ5ZmNmY2Y5ZmRmZDYyOTE2YWVjMzNlYmNhOTZiYjIxYjUifX19"), "0");
    public LockItemMenu(Player player, String title, int size, LockItem lockItem) {
        super(title, size, player);
        this.lockItem = lockItem;
        // Every click in both inventories is cancelled, so no item can be moved; only the slot
        // actions react.
        setBottomInventoryClick((p,e) -> e.setCancelled(true));
        setTopInventoryClick((p,e) -> e.setCancelled(true));
        // The buttons are filled in at construction, so the menu is complete before it is opened.
        setItems();
    }

    @Override
    public void setItems() {
        //владельцу показывается текущий пароль
        if(isOwner(getOwner()) && lockItem.getPassword() != 0){
            List<Integer> digits = String.valueOf(lockItem.getPassword()).chars()
                    .map(Character::getNumericValue)
                    .boxed()
                    .toList();

            enteredPassword = new ArrayList<>(digits);
            for (int i = 0; i < enteredPassword.size(); i++) {
                int number = enteredPassword.get(i);
                // Clicking a shown digit only reopens the menu for the clicker.
                this.addSlot(i+2, new MenuSlot(new TextButton(getItem(number)), (p,e)->
                        open(p)
                ));
            }
        }

        //введённые цифры
        for (int i = 2; i < enteredPassword.size()+2; i++) {
            int number = enteredPassword.get(i-2);
            this.addSlot(i, new MenuSlot(new TextButton(getItem(number)), (p,e)->
                    open(p)
            ));
        }

        //цифры на панели
        this.addSlot(21, new MenuSlot(new TextButton(item1), (p,e) ->//add button
                enterNumber(1)
        ));
        this.addSlot(22, new MenuSlot(new TextButton(item2), (p,e) ->//add button
                enterNumber(2)
        ));
        this.addSlot(23, new MenuSlot(new TextButton(item3), (p,e) ->//add button
                enterNumber(3)
        ));
        this.addSlot(30, new MenuSlot(new TextButton(item4), (p,e) ->//add button
                enterNumber(4)
        ));
        this.addSlot(31, new MenuSlot(new TextButton(item5), (p,e) ->//add button
                enterNumber(5)
        ));
        this.addSlot(32, new MenuSlot(new TextButton(item6), (p,e) ->//add button
                enterNumber(6)
        ));
        this.addSlot(39, new MenuSlot(new TextButton(item7), (p,e) ->//add button
                enterNumber(7)
        ));
        this.addSlot(40, new MenuSlot(new TextButton(item8), (p,e) ->//add button
                enterNumber(8)
        ));
        this.addSlot(41, new MenuSlot(new TextButton(item9), (p,e) ->//add button
                enterNumber(9)
        ));
        this.addSlot(49, new MenuSlot(new TextButton(item0), (p,e) ->//add button
                enterNumber(0)
        ));

        if(isOwner(getOwner())) {
            if(lockItem.getPassword() == 0){//установка первоначального пароля
                this.addSlot(50, new MenuSlot(new TextButton(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0tILvmpS3weOHG9wZPul7PeBqrKX1Agb7hCU9Qb91HCm2rSErzv5vqK2tI3BtOrDiimB9G2NmzKJ5bjMzHKvkSEToP4EeSjN5XPVpJAS5LJukJSPtHcBeIhybEYQyUZX3J6T6RbkaQjT1Eza5YXRqMDdhY8A4XcrnZRJbrX63"), CodeLock.getPlugin().getLang().getString("gui.createpassword.title"), CodeLock.getPlugin().getLang().getStringOrList("gui.createpassword.lore"))), (p, e)->{
                    // A code is accepted only with exactly passwordLength digits and a non-zero
                    // value, because 0 is what the checks above treat as no password. After it is
                    // set, the list of authorized players is emptied and the lock is saved.
                    if(passwordLength == enteredPassword.size() && getEnteredPassword() != 0){
                        lockItem.setPassword(getEnteredPassword());
                        PlayerUtils.sendMessage(p.getUniqueId(), CodeLock.getPlugin().getLang().prefix("message.createpassword").replace("{password}", getEnteredPassword()+""));
                        lockItem.getAuthedPlayers().clear();

                        CodeLock.getPlugin().getLockItemStorage().save(lockItem);
                        p.closeInventory();
                    }
                }));
            }else{
                this.addSlot(50, new MenuSlot(new TextButton(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dKZvdnK7zvLEW3oPGcj3YuGbcHL4Pcb1zXW9Ua99PHa9bMXhih5fnJ5vV9QkWmJtymG6F4GtvPW3iiRaXrMyYyNpPLA4DVC4BLPoZ0CiBlTrTODvBXOaYMG8KXbzCzssG1D6EFOxWHFoCiIbGQAvXRLgDKlwHnl5TsWkUyE3xN5="), CodeLock.getPlugin().getLang().getString("gui.removepassword.title"), CodeLock.getPlugin().getLang().getStringOrList("gui.removepassword.lore"))), (p, e)->{
                    // Setting the password to 0 removes the code. Slots 2 to 6 are emptied so the
                    // old digits disappear from the open view.
                    lockItem.setPassword(0);
                    for (int i = 0; i < passwordLength; i++) {
                        this.getInventory().setItem(i + 2, null);
                    }

                    PlayerUtils.sendMessage(p.getUniqueId(), CodeLock.getPlugin().getLang().prefix("message.resetpassword"));

                    CodeLock.getPlugin().getLockItemStorage().save(lockItem);
                    p.closeInventory();
                }));
            }
        }else {
            this.addSlot(50, new MenuSlot(new TextButton(ItemUtil.create(new ItemStack(HeadCache.getItem("eyJ0ZXh0dGYpigY3byFUZ6rCXzw1XkHygOS8Hdi1qGV5Ki31DGq4tLQwfx0aeL8sP0PcJyWrrpT9L5IjwYV5smVdCzN4T5CiYIr8SQNkNaJrXOKaAoKqWbS4E5ItIYipMIB0QjZ8LOP9SQItT5AgQwZcHtYuDgo0CuQuFYAwIMdaMMY3nS6=")), CodeLock.getPlugin().getLang().getString("gui.confirmpassword.title"), CodeLock.getPlugin().getLang().getStringOrList("gui.confirmpassword.lore"))), (p, e)->{
                if(!enteredPassword.isEmpty()){
                    // Joins the digits into one number, for example [1, 2, 3] becomes 123, and
                    // compares it with the stored code. With at most five digits the value stays
                    // well inside the int range.
                    int password =  Integer.parseInt(enteredPassword.stream().map(String::valueOf).collect(Collectors.joining()));
                    if(lockItem.getPassword() == password){
                        // A match adds the player to the lock's authorized players, plays a
                        // confirmation sound and saves the lock. A mismatch deals 2 damage, one
                        // heart, and closes the menu.
                        lockItem.authorize(p.getUniqueId());
                        p.playSound(p,Sound.ENTITY_VILLAGER_YES,1,1);

                        CodeLock.getPlugin().getLockItemStorage().save(lockItem);
                        PlayerUtils.sendMessage(p.getUniqueId(), CodeLock.getPlugin().getLang().prefix("password.correct"));
                    }else{
                        p.playSound(p,Sound.ENTITY_VILLAGER_NO,1,1);
                        p.damage(2);
                        p.closeInventory();
                        PlayerUtils.sendMessage(p.getUniqueId(), CodeLock.getPlugin().getLang().prefix("password.incorect"));
                    }
                }
            }));
        }

        if(!isOwner(getOwner())){
            // Non-owners get a button on slot 48 that wipes their typed digits.
            this.addSlot(48, new MenuSlot(new TextButton(ItemUtil.create(new ItemStack(HeadCache.getItem("eyJ0ZXh0dKZvdnK7zvLEW3oPGcj3YuGbcHL4Pcb1zXW9Ua99PHa9bMXhih5fnJ5vV9QkWmJtymG6F4GtvPW3iiRaXrMyYyNpPLA4DVC4BLPoZ0CiBlTrTODvBXOaYMG8KXbzCzssG1D6EFOxWHFoCiIbGQAvXRLgDKlwHnl5TsWkUyE3xN5=")),CodeLock.getPlugin().getLang().getString("gui.resetpassword.title"), CodeLock.getPlugin().getLang().getStringOrList("gui.resetpassword.lore"))), (p, e)->{
                passwordClear();
            }));
        }

        // Fills each empty slot outside 2 to 6 with an unnamed black pane that does nothing on
        // click. Slots 2 to 6 are left for the typed digits.
        for (int i = 0; i < this.getInventory().getSize(); i++) {
            if(i>6 || i < 2) {
                if (this.getInventory().getItem(i) == null) {
                    this.addSlot(i, new MenuSlot(new TextButton(
                            ItemUtil.create(new ItemStack(Material.BLACK_STAINED_GLASS_PANE), "")
                    ), (p, e) -> {

                    }));
                }
            }
        }
    }
    /**
     * Digits beyond passwordLength are ignored; each accepted digit triggers a full redraw.
     */
    public void enterNumber(int number){
        if(enteredPassword.size() < passwordLength){
            enteredPassword.add(number);
            setItems();
        }
    }
    /**
     * Slots 2 to 6 are set to air before the list is cleared. setItems only draws slots that have
     * a digit, and its filler loop skips 2 to 6, so old digits would otherwise stay visible.
     */
    public void passwordClear(){
        for (int i = 0; i < passwordLength; i++) {
            this.getInventory().setItem(i + 2, new ItemStack(Material.AIR));
        }
        enteredPassword.clear();
        setItems();
    }
    /**
     * Maps a digit from 0 to 9 to its head item; any other value gives null.
     */
    public ItemStack getItem(int number){
        return switch (number){
            case 0 ->item0;
            case 1 ->item1;
            case 2 ->item2;
            case 3 ->item3;
            case 4 ->item4;
            case 5 ->item5;
            case 6 ->item6;
            case 7 ->item7;
            case 8 ->item8;
            case 9 ->item9;
            default -> null;
        };
    }
    /**
     * Compares the given player's UUID with the lock owner's UUID.
     */
    public boolean isOwner(Player player){
        return lockItem.getOwner().equals(player.getUniqueId());
    }
    /**
     * Returns 0 when nothing has been typed. Leading zeros are lost: [0, 1, 2, 3, 4] gives 1234.
     * For this reason the create button checks the digit count separately from this value.
     */
    public int getEnteredPassword(){
        if(!enteredPassword.isEmpty()){
            return Integer.parseInt(enteredPassword.stream().map(String::valueOf).collect(Collectors.joining()));
        }
        return 0;
    }
}
