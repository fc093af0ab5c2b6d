package com.galravia.utils;

import java.util.regex.Pattern;

public class MinecraftColor {
    private static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{6})");

    /**
     * Each #RRGGBB becomes the colour code §x§R§R§G§G§B§B; the rest of the text stays.
     */
    public static String format(String text) {
        return HEX.matcher(text).replaceAll(m -> "§x" + m.group(1).replaceAll(".", "§$0"));
    }
}
