// Stand-in of the client's player: plain state that the example and the tests set.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    public WorldPoint location = new WorldPoint(0, 0, 0);
    public int animation = -1;
    public boolean moving;

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isIdle() {
        return !isAnimating() && !isMoving();
    }
}
