/*
 * Base of the tasks that work at one forge tool. run() acts only when the stage varbit picks this
 * task's tool and the heat lies in that tool's range. Otherwise it returns false, so the tick
 * moves on to the next task.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.Task;

/** A task at one tool: it acts only while the current stage needs that tool and the heat is in its range. */
public abstract class ForgeBaseTask extends Task {
    protected final TaskContext context;
    private final ForgeTool tool;

    protected ForgeBaseTask(TaskContext context, ForgeTool tool) {
        this.context = context;
        this.tool = tool;
    }

    @Override
    public boolean run() {
        // With no stage the tool is null, which never equals tool, so nothing runs between stages.
        if (context.getCurrentTool() != tool || !context.isInTargetRange()) {
            return false;
        }
        return handleIdle();
    }

    protected abstract boolean handleIdle();

    protected abstract boolean performAction();
}
