// Stand-in of the client's worn equipment.
package net.unethicalite.api.items;

import gg.normetro.client.World;

import java.util.Arrays;

public final class Equipment {
    private Equipment() {
    }

    /** Whether any of the items is worn. */
    public static boolean contains(int... itemIds) {
        return Arrays.stream(itemIds).anyMatch(World.equipment::contains);
    }
}
