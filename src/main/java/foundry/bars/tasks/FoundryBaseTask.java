/*
 * Base of the tasks that ignore the tool stage. run() calls handleIdle() on every tick with no
 * precondition. Subclasses read the shared TaskContext through foundryState.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

/** A task of the bar phase and the hand-in; run() hands on to handleIdle(). */
public abstract class FoundryBaseTask extends Task {
    protected final TaskContext foundryState;

    protected FoundryBaseTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        this.foundryState = ctx;
    }

    @Override
    public boolean run() {
        return handleIdle();
    }

    public abstract boolean handleIdle();
}
