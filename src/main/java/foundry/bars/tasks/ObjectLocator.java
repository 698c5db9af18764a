/*
 * Finds the nearest grindstone by the object id that ForgeTool holds.
 */
package foundry.bars.tasks;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

public final class ObjectLocator {
    private ObjectLocator() {
    }

    /** The nearest grindstone. */
    public static TileObject findGrindstone() {
        return TileObjects.getNearest(ForgeTool.GRINDSTONE.getObjectId());
    }
}
