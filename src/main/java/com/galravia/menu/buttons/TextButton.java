/*
 * Wraps one fixed item as a button of the text type; subclasses can override both getters.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public class TextButton {
    ItemStack item;

    public TextButton(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public ButtonType getButtonType() {
        return ButtonType.text;
    }
}
