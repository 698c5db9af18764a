// Stand-in of the client's walking: the destination set last.
package net.unethicalite.api.movement;

import gg.normetro.client.World;

import net.runelite.api.coords.WorldPoint;

public final class Movement {
    private Movement() {
    }

    public static void setDestination(WorldPoint destination) {
        World.command("walk " + destination.x() + " " + destination.y() + " " + destination.plane());
        World.destination = destination;
    }

    public static WorldPoint getDestination() {
        return World.destination;
    }

    /** A new walk may be set: the local player is not moving. */
    public static boolean shouldWalk() {
        return !World.player.isMoving();
    }
}
