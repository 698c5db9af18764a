// Stand-in of the client's game object: an id at a position, with the actions it offers.
package net.runelite.api;

import gg.normetro.client.World;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class TileObject {
    private final int id;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, WorldPoint location, List<String> actions) {
        this.id = id;
        this.location = location;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public void interact(String action) {
        World.command("interact " + id + " " + action);
    }

    /** No renderer: a top-down view of 32 pixels a tile, the local player in the middle of a 765x503 canvas. */
    public Shape getClickbox() {
        // Never null here, unlike RuneLite, whose clickbox follows the rendered model and is null
        // off screen.
        WorldPoint player = World.player.getWorldLocation();
        return new Rectangle(382 - 16 + (location.x() - player.x()) * 32,
                251 - 16 - (location.y() - player.y()) * 32, 32, 32);
    }
}
