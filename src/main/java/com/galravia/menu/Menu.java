/*
 * Base class for chest-style menus. Each menu is its own InventoryHolder, so a listener can
 * recognise the menu's inventory from the holder. Slots map raw top-inventory indices to MenuSlot
 * entries, each holding a button and its click action. Subclasses fill these entries in setItems,
 * which open runs after clearing the inventory, so every open rebuilds the contents. The open,
 * click and close callbacks are optional fields that the listener reads and calls when they are
 * non-null.
 */
package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.MinecraftColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Menu implements InventoryHolder {
    String title;
    Inventory inventory;

    OpenInventoryAction openAction;

    GlobalAction globalAction;

    TopInventoryClick topInventoryClick;

    BottomInventoryClick bottomInventoryClick;

    CloseInventoryAction closeInventoryAction;

    List<Player> viewers = new ArrayList<>();

    /**
     * Keyed by raw slot index; addSlot keeps this map and the inventory contents in step.
     */
    HashMap<Integer,MenuSlot> buttonHashMap = new HashMap<>();

    Player owner;

    Menu backmenu;

    /**
     * The title is colour-formatted before the inventory is created; size goes to
     * Bukkit.createInventory, so for a chest it must be a multiple of 9.
     */
    public Menu(String title,int size) {
        this.title =  MinecraftColor.format(title);
        inventory = Bukkit.createInventory(this,size,this.title);
        backmenu = null;
    }

    public Menu(String title ,int size, Menu backmenu) {
       this(title,size);
       this.backmenu = backmenu;
    }

    /**
     * Only this constructor sets owner; the other constructors leave it null.
     */
    public Menu(String title ,int size, Player player) {
        this(title,size);
        this.owner = player;
        this.backmenu = null;
    }

    public abstract void setItems();

    /**
     * Replaces any slot already registered at the same index and shows the button's item
     * immediately.
     */
    public void addSlot(int slotid,MenuSlot menuSlot){
        buttonHashMap.put(slotid,menuSlot);
        inventory.setItem(slotid,menuSlot.getButton().getItem());
    }

    /**
     * Order: record the viewer, run the open callback, clear the inventory and refill it through
     * setItems, then show it. Opening twice for the same player adds them to viewers twice, and
     * close removes one occurrence.
     */
    public void open(Player p){
        viewers.add(p);
        if(openAction!=null){
            openAction.open(p);
        }
        inventory.clear();
        setItems();
        p.openInventory(inventory);
    }

    public void close(Player p){
        viewers.remove(p);
    }

    public BottomInventoryClick getBottomInventoryClick() {
        return bottomInventoryClick;
    }

    public void setBottomInventoryClick(BottomInventoryClick bottomInventoryClick) {
        this.bottomInventoryClick = bottomInventoryClick;
    }

    public TopInventoryClick getTopInventoryClick() {
        return topInventoryClick;
    }

    public void setTopInventoryClick(TopInventoryClick topInventoryClick) {
        this.topInventoryClick = topInventoryClick;
    }

    public OpenInventoryAction getOpenAction() {
        return openAction;
    }

    public void setOpenAction(OpenInventoryAction openAction) {
        this.openAction = openAction;
    }

    public GlobalAction getGlobalAction() {
        return globalAction;
    }

    public void setGlobalAction(GlobalAction globalAction) {
        this.globalAction = globalAction;
    }

    public CloseInventoryAction getCloseInventoryAction() {
        return closeInventoryAction;
    }

    public void setCloseInventoryAction(CloseInventoryAction closeInventoryAction) {
        this.closeInventoryAction = closeInventoryAction;
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public ClickAction getClickAction(int slot){
        return buttonHashMap.getOrDefault(slot,null).clickAction;
    }

    /**
     * Re-reads the button's current item, so a button whose item has changed shows its new state;
     * a slot with no button is emptied.
     */
    public void updateSlot(int slot){
        MenuSlot menuSlot = getMenuSlot(slot);
        if(menuSlot!=null){
            getInventory().setItem(slot,menuSlot.getButton().getItem());
        }else{
            getInventory().setItem(slot, null);
        }
    }

    public MenuSlot getMenuSlot(int slot){
        return buttonHashMap.getOrDefault(slot,null);
    }



    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Does nothing unless the menu was built with a back menu. The click opens that menu and
     * cancels the event so the button item is not taken.
     */
    public void addBackButton(int slot, ItemStack itemStack){
        if(backmenu!=null){
            addSlot(slot,new MenuSlot(new TextButton(itemStack), (player, event) -> {
                backmenu.open(player);event.setCancelled(true);
            }));
        }
    }

    public Player getOwner() {
        return owner;
    }

    /**
     * Callback types that MenuListener calls. Top and bottom clicks are split by raw slot, and the
     * global action runs for every click.
     */
    public interface OpenInventoryAction{
        void open(Player p);
    }

    public interface GlobalAction{
        void click(Player p, InventoryClickEvent e);
    }

    public interface TopInventoryClick {
        void click(Player player, InventoryClickEvent e);
    }

    public interface BottomInventoryClick {
        void click(Player player, InventoryClickEvent e);
    }

    public interface ClickAction {
        void click(Player player, InventoryClickEvent e);
    }

    public interface CloseInventoryAction {
        void close(Player player, InventoryCloseEvent e);
    }




}
