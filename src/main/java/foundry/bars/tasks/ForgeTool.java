/*
 * Each tool has the object id that is clicked and an inclusive heat band; TaskContext picks the
 * tool from the stage.
 */
package foundry.bars.tasks;

/** The tools a preform is worked at, each with its object and the heat range (0-1000) it needs. */
public enum ForgeTool {
    TRIP_HAMMER(44619, 667, 1000),
    GRINDSTONE(44620, 334, 666),
    POLISH(44621, 0, 333);

    private final int objectId;
    private final int minHeat;
    private final int maxHeat;

    ForgeTool(int objectId, int minHeat, int maxHeat) {
        this.objectId = objectId;
        this.minHeat = minHeat;
        this.maxHeat = maxHeat;
    }

    public int getObjectId() {
        return objectId;
    }

    /**
     * The midpoint of the range, rounded down: GRINDSTONE gives (334 + 666) / 2 = 500.
     */
    public int getTargetHeat() {
        return (minHeat + maxHeat) / 2;
    }

    /**
     * Both ends are inclusive and the bands meet without overlap, so heat 666 falls to GRINDSTONE
     * and 667 to TRIP_HAMMER.
     */
    public boolean isInRange(int heat) {
        return heat >= minHeat && heat <= maxHeat;
    }
}
