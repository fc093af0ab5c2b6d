package com.galravia.menu.buttons;

/**
 * An updatable button is redrawn by MenuListener after its click action runs.
 */
public enum ButtonType {
    text,
    updatable
}
