// Stand-in of the client's game objects: the nearest to the local player.
package net.unethicalite.api.entities;

import gg.normetro.client.World;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return World.nearest(World.objects, TileObject::getWorldLocation, filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }
}
