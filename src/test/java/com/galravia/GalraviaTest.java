/*
 * Checks the menu framework on the stub server and the item helpers on their own. The first test
 * records the order in which a menu's handlers fire, the redraw of an updatable button and which
 * drags are cancelled. The others check ItemUtil's names, lore and durability.
 */
package com.galravia;

import static org.junit.jupiter.api.Assertions.*;

import com.caltevia.CodeLock;
import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.ButtonType;
import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.ItemUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GalraviaTest {

    @Test
    void menuListenerReachesHandlersRedrawsUpdatableAndGuardsDrags(@TempDir Path dir) throws Exception {
        Server server = new Server(dir.toFile());
        // The plug-in is loaded only to give Liba a plug-in to register MenuListener under.
        new Liba(server.load(CodeLock.class.getProtectionDomain().getCodeSource().getLocation()));
        List<String> calls = new ArrayList<>();
        ItemStack[] face = {new ItemStack(Material.STONE)};
        // The face is read from face[0] on each call, so the slot action's change shows whether
        // the listener redraws the button.
        TextButton updatable = new TextButton(null) {
            public ItemStack getItem() {
                return face[0];
            }

            public ButtonType getButtonType() {
                return ButtonType.updatable;
            }
        };
        Menu menu = new Menu("Test", 9) {
            public void setItems() {
                addSlot(0, new MenuSlot(updatable, (p, e) -> {
                    calls.add("slot");
                    face[0] = new ItemStack(Material.CHEST);
                }));
            }
        };
        menu.setTopInventoryClick((p, e) -> calls.add("top"));
        menu.setBottomInventoryClick((p, e) -> calls.add("bottom"));
        menu.setGlobalAction((p, e) -> calls.add("global"));
        menu.setCloseInventoryAction((p, e) -> calls.add("close"));
        menu.open(server.player("alice"));
        server.click("alice", 0);
        // Raw slot 9 lies past the 9-slot top inventory, so it counts as a bottom click: the
        // bottom and global handlers run, but no slot action does.
        server.click("alice", 9);
        InventoryView view = server.player("alice").getOpenInventory();
        // Slot 12 is in the bottom inventory. Only the drag that also covers the button's slot 0
        // is cancelled, not the one over empty slot 5.
        InventoryDragEvent overButton = new InventoryDragEvent(view, Set.of(0, 12));
        InventoryDragEvent overEmpty = new InventoryDragEvent(view, Set.of(5, 12));
        server.getPluginManager().callEvent(overButton);
        server.getPluginManager().callEvent(overEmpty);
        server.close("alice");
        server.stop();
        // On a button click the top handler runs first, then the global one, then the slot action.
        assertEquals(List.of("top", "global", "slot", "bottom", "global", "close"), calls);
        assertEquals(Material.CHEST, menu.getInventory().getItem(0).getType());
        assertTrue(overButton.isCancelled());
        assertFalse(overEmpty.isCancelled());
    }

    @Test
    void itemNamesLoreAndMaterialNames() {
        // create drops the empty lore line, while addLore keeps it.
        ItemMeta meta = ItemUtil.create(new ItemStack(Material.STONE), "#FF0000Name", "", "line").getItemMeta();
        assertEquals("§x§F§F§0§0§0§0Name", meta.getDisplayName());
        assertEquals(List.of("line"), meta.getLore());
        assertEquals(List.of("", "x"), ItemUtil.addLore(new ItemStack(Material.STONE), List.of("", "x")).getItemMeta().getLore());
        assertEquals("Diamond sword", ItemUtil.getMaterialName("DIAMOND_SWORD"));
        assertEquals("Stone", ItemUtil.getMaterialName("STONE"));
    }

    @Test
    void damageReachingMaxDurabilityTakesOneItem() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // 1559 of the stub sword's 1561 leaves the item; two more reach 1561 and take it.
        ItemUtil.damageItem(sword, 1559, true);
        assertEquals(1, sword.getAmount());
        ItemUtil.damageItem(sword, 2, true);
        assertEquals(0, sword.getAmount());
        assertEquals(1561, ItemUtil.getDamage(sword));
    }
}
