// Stand-in of the client's players.
package net.unethicalite.api.entities;

import gg.normetro.client.World;

import net.runelite.api.Player;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return World.player;
    }
}
