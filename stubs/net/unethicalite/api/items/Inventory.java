// Stand-in of the client's inventory.
package net.unethicalite.api.items;

import gg.normetro.client.World;

public final class Inventory {
    private Inventory() {
    }

    public static int getCount(int itemId) {
        return World.inventory.getOrDefault(itemId, 0);
    }

    public static boolean contains(int itemId) {
        return getCount(itemId) > 0;
    }
}
