/*
 * Works the preform at the trip hammer. Through ForgeBaseTask it runs only on the TRIP_HAMMER
 * stage with heat from 667 to 1000. It then either waits out the hammer animation or clicks the
 * nearest trip hammer with "Use".
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Blocking, so a true result ends the tick before any lower-priority task runs.
 */
@TaskDesc(name = "Hammering sword", priority = 100, blocking = true)
public class HammerSwordTask extends ForgeBaseTask {
    private static final int hammerAnimation = 9452;
    private static final String hammerAction = "Use";

    @Inject
    public HammerSwordTask(TaskContext taskContext) {
        super(taskContext, ForgeTool.TRIP_HAMMER);
    }

    @Override
    protected boolean handleIdle() {
        // Returning true while the animation plays still blocks the tick, so no other task clicks
        // meanwhile.
        if (Players.getLocal().getAnimation() == hammerAnimation)
            return true;

        return performAction();
    }

    @Override
    protected boolean performAction() {
        TileObject hammer = TileObjects.getNearest(ForgeTool.TRIP_HAMMER.getObjectId());

        if (hammer == null) {
            Log.info("No trip hammer nearby");
            // Returning false lets the tick go on to the next task.
            return false;
        }

        hammer.interact(hammerAction);

        return true;
    }
}
