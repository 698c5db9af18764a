// Stand-in of the client's game variables.
package net.unethicalite.api.game;

import gg.normetro.client.World;

public final class Vars {
    private Vars() {
    }

    public static int getBit(int varbit) {
        return World.varbits.getOrDefault(varbit, 0);
    }
}
