/*
 * Listens for block placement, block breaking and clicks in order to create, shrink, remove and
 * guard lock records kept by LockItemManager. When a player places a block that CodeLockUtils
 * accepts, a LockItem owned by that player is registered one tick later. A chest that joins a
 * locked neighbour is merged into that neighbour's lock instead of getting a new one. Breaking and
 * clicking look the lock up by block location: the owner and authorized players pass, while others
 * are cancelled or shown the code menu.
 */
package com.caltevia.events;

import com.galravia.utils.ItemUtil;
import com.galravia.utils.player.PlayerUtils;
import com.caltevia.CodeLock;
import com.caltevia.GuiManager;
import com.caltevia.LockItemManager;
import com.caltevia.lock.LockItem;
import com.caltevia.utils.CodeLockUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryHolder;

public class LockItemEvent implements Listener {

    //регистрация замка на поставленном блоке
    @EventHandler
    public void playerPlaceBlock(BlockPlaceEvent e) {
        if(!CodeLockUtils.isWorkItem(e.getBlock())) return;

        // Runs one tick later, so the block state read below is taken after the placement has
        // finished, including whether the chest has been joined with a neighbour into a
        // DoubleChest.
        Bukkit.getScheduler().runTaskLater(CodeLock.getPlugin(), ()-> {
            Block block = e.getBlock();
            BlockState blockState = block.getState();

            if (blockState instanceof Chest chestState) {
                InventoryHolder holder= chestState.getInventory().getHolder();

                if(holder instanceof DoubleChest doubleChest){
                    //block is dublechest
                    Chest left = (Chest) doubleChest.getLeftSide();
                    Chest right = (Chest) doubleChest.getRightSide();
                    // Going through getBlock() gives whole block coordinates with no yaw or pitch,
                    // the same form as the block locations passed to getLockItem elsewhere in this
                    // listener.
                    Location leftLoc = left.getLocation().getBlock().getLocation();
                    Location rightLoc = right.getLocation().getBlock().getLocation();

                    LockItem leftLock = LockItemManager.getLockItem(leftLoc);
                    LockItem rightLock = LockItemManager.getLockItem(rightLoc);

                    // Only one half is locked, so the new half is added to that existing lock,
                    // keeping its owner. If both halves are already locked, none of the branches
                    // runs and the two locks stay separate.
                    if(leftLock != null && rightLock == null){
                        leftLock.addLocation(rightLoc);
                    }else if(rightLock != null && leftLock == null){
                        rightLock.addLocation(leftLoc);
                    }else if(leftLock == null && rightLock == null){
                        // Neither half is locked, so both halves go into one new lock owned by the
                        // placer. The list is copied into an ArrayList because List.of is
                        // immutable and the lock may later add or remove locations.
                        List<Location> locations = List.of(leftLoc, rightLoc);
                        LockItem lockItem = new LockItem(new ArrayList<>(locations), e.getPlayer().getUniqueId(), UUID.randomUUID());
                        LockItemManager.addLockItem(lockItem);
                    }
                }else{
                //block is single chest
                    Location loc = block.getLocation().getBlock().getLocation();

                    LockItem lockItem = new LockItem(new ArrayList<>(List.of(loc)), e.getPlayer().getUniqueId(), UUID.randomUUID());
                    PlayerUtils.sendMessage(e.getPlayer().getUniqueId(), CodeLock.getPlugin().getLang().prefix("message.canplace").replace("{material}", ItemUtil.getMaterialName(block.getType().name())));
                    LockItemManager.addLockItem(lockItem);
                }
            }else{
            //block is other
                List<Location> locationList = new ArrayList<>(CodeLockUtils.getLocation(block));
                LockItem lockItem = new LockItem(locationList, e.getPlayer().getUniqueId(), UUID.randomUUID());
                LockItemManager.addLockItem(lockItem);
                PlayerUtils.sendMessage(e.getPlayer().getUniqueId(), CodeLock.getPlugin().getLang().prefix("message.canplace").replace("{material}", ItemUtil.getMaterialName(block.getType().name())));
            }
        }, 1);
    }

    //удаление структур из сохраненных
    @EventHandler
    public void playerBreak(BlockBreakEvent e){
        LockItem lockItem = LockItemManager.getLockItem(e.getBlock().getLocation());
        if(lockItem != null){
            Player p = e.getPlayer();
            // Only the owner or an authorized player may break a locked block; for anyone else the
            // event is cancelled and the block stays.
            if(!lockItem.getOwner().equals(p.getUniqueId()) && !lockItem.isAuthorized(p.getUniqueId())){
                e.setCancelled(true);
                return;
            }
            // Breaking one half of a double chest only drops that half's location and saves the
            // lock. The other half keeps the lock record. Any other locked block removes the whole
            // lock.
            if(e.getBlock().getState() instanceof Chest chest){
                InventoryHolder inventoryHolder = chest.getInventory().getHolder();
                if(inventoryHolder instanceof DoubleChest){
                    lockItem.removeLocation(e.getBlock().getLocation());

                    CodeLock.getPlugin().getLockItemStorage().save(lockItem);
                    return;
                }
            }
            LockItemManager.removeLockItem(lockItem);
        }
    }

    //клик игрока по заблокированному блоку
    @EventHandler
    public void interactEvent(PlayerInteractEvent e){
        if(e.getClickedBlock() != null){//проверка клика по блоку а не по воздуху
            Location location = e.getClickedBlock().getLocation();//местоположение кликнутого блока
            LockItem lockItem = LockItemManager.getLockItem(location);//проверка есть ли заблокированная локация в списке блоков
            if(lockItem == null) return;

            Player p = e.getPlayer();
            // A sneaking owner opens the menu to manage the code, and the click is cancelled so
            // the block's own action does not happen.
            if (p.isSneaking()) {
                if(lockItem.getOwner().equals(p.getUniqueId())){
                    GuiManager.open(p, lockItem);
                    e.setCancelled(true);
                }
            }

            // A player who is not authorized gets the code-entry menu in place of the block's
            // normal action. Authorized players interact normally.
            if(!lockItem.isAuthorized(p.getUniqueId())){
                GuiManager.open(e.getPlayer(),lockItem);
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void redstoneEvent(BlockRedstoneEvent e){

    }

    @EventHandler
    public void playerClick(PlayerInteractEvent e){

    }
}
