// Stand-in of the client's production menu.
package net.unethicalite.api.widgets;

import gg.normetro.client.World;

public final class Production {
    private Production() {
    }

    public static boolean isOpen() {
        return World.productionOpen;
    }

    public static void chooseOption(String option) {
        World.command("production " + option);
    }
}
