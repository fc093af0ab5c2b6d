/*
 * Sends Bukkit inventory events to the Menu whose holder owns the top inventory. A click goes
 * first to the top or bottom handler chosen by raw slot, then to the global action, then to the
 * clicked slot's own action, and finally an updatable button is redrawn. On close, the close
 * callback runs and the player is then removed from the viewers. Drags that touch a button slot
 * are cancelled.
 */
package com.galravia.menu.listener;

import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.ButtonType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

public class MenuListener implements Listener {

    @EventHandler
    public void click(InventoryClickEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){

            // Clicks that land outside any inventory have no clicked inventory and are ignored.
            if(e.getClickedInventory() == null){return;}

            // Raw slots 0 to size-1 belong to the menu; for a 54-slot menu, raw slot 54 is the
            // first slot of the player's inventory.
            if(e.getRawSlot() >= menu.getInventory().getSize()){
                if(menu.getBottomInventoryClick()!=null){
                    menu.getBottomInventoryClick().click((Player) e.getWhoClicked(), e);
                }
            }else{
                if(menu.getTopInventoryClick()!=null){
                    menu.getTopInventoryClick().click((Player) e.getWhoClicked(), e);
                }
            }
            if(menu.getGlobalAction()!=null){
                menu.getGlobalAction().click((Player) e.getWhoClicked(), e);
            }


            // Uses the raw slot, so clicks in the bottom inventory (raw slot at least size) find
            // no button unless one was registered at that index.
            MenuSlot menuSlot = menu.getMenuSlot(e.getRawSlot());
            if(menuSlot!=null){
                Menu.ClickAction clickAction = menuSlot.getClickAction();
                if(clickAction!=null){
                    clickAction.click((Player) e.getWhoClicked(),e);
                }
                // Redrawn after the click action runs, so changes the action makes to the button's
                // item become visible.
                if(menuSlot.getButton().getButtonType()!=null && menuSlot.getButton().getButtonType().equals(ButtonType.updatable)){
                    menu.updateSlot(e.getRawSlot());
                }
            }



        }
    }

    @EventHandler
    public void close(InventoryCloseEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){
            if(menu.getCloseInventoryAction()!=null){
                menu.getCloseInventoryAction().close((Player) e.getPlayer(),e);
            }
            menu.close((Player) e.getPlayer());
        }
    }

    @EventHandler
    public void drag(InventoryDragEvent e){
        if(e.getView().getTopInventory().getHolder() instanceof Menu menu){
            for (Integer slot:e.getRawSlots()) {
                // Only top-inventory slots are checked, and a single button slot cancels the whole
                // drag; a drag that stays in the player's own inventory is never cancelled.
                if(slot < e.getView().getTopInventory().getSize()){
                    MenuSlot menuSlot = menu.getMenuSlot(slot);
                    if(menuSlot!=null){
                        e.setCancelled(true);
                        return;
                    }
                }

            }
        }
    }

}
