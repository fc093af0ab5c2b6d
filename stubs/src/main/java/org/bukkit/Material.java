// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST, OAK_DOOR, OAK_TRAPDOOR, OAK_BUTTON, STONE_PRESSURE_PLATE, PLAYER_HEAD,
    BLACK_STAINED_GLASS_PANE, DIAMOND_SWORD(1561);

    final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
