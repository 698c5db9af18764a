// Stand-in of the client's world area: a rectangle of tiles.
package net.runelite.api.coords;

public record WorldArea(int x, int y, int width, int height, int plane) {
    public boolean contains(WorldPoint point) {
        return point.plane() == plane && spansX(point.x()) && spansY(point.y());
    }

    /** On a tile beside the area, diagonals left out. */
    public boolean isInMeleeDistance(WorldPoint point) {
        if (point.plane() != plane) {
            return false;
        }
        return spansX(point.x()) && (point.y() == y - 1 || point.y() == y + height)
                || spansY(point.y()) && (point.x() == x - 1 || point.x() == x + width);
    }

    private boolean spansX(int px) {
        return px >= x && px < x + width;
    }

    private boolean spansY(int py) {
        return py >= y && py < y + height;
    }
}
