package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;

/**
 * A button in a menu slot and what a click on it does.
 */
public class MenuSlot {
    TextButton button;
    Menu.ClickAction clickAction;

    public MenuSlot(TextButton button, Menu.ClickAction clickAction) {
        this.button = button;
        this.clickAction = clickAction;
    }

    public TextButton getButton() {
        return button;
    }

    public Menu.ClickAction getClickAction() {
        return clickAction;
    }
}
