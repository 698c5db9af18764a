/*
 * Holds no fields and reads the stage and heat varbits afresh on every call, so the tasks and both
 * overlays agree within a tick. The stage picks a ForgeTool, the tool supplies the heat band, and
 * isInTargetRange joins the two. As a singleton, one instance is shared by the tasks and the
 * overlays.
 */
package foundry.bars.tasks;

import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

/** The state of the foundry that the tasks share: the preform, its stage and heat. */
@Singleton
public class TaskContext {
    static final int heatVarbit = 13948;
    static final int stageVarbit = 13950;

    public boolean isActive() {
        return TaskConditions.hasPreform();
    }

    /** The tool the current stage needs (the stage varbit counts the tools from 1), or null. */
    public ForgeTool getCurrentTool() {
        int stage = Vars.getBit(stageVarbit);
        // Stage 2 gives values()[1], which is GRINDSTONE; 0, a negative value or anything above 3
        // gives null.
        return stage > 0 && stage <= ForgeTool.values().length ? ForgeTool.values()[stage - 1] : null;
    }

    public int getCurrentLevel() {
        return Vars.getBit(heatVarbit);
    }

    public int getTargetLevel() {
        ForgeTool tool = getCurrentTool();
        // -1 marks that there is no stage; GiantsOverlay returns before drawing in that case, so
        // -1 is never shown.
        return tool == null ? -1 : tool.getTargetHeat();
    }

    public boolean isInTargetRange() {
        ForgeTool tool = getCurrentTool();
        // False with no stage; on stage 2, heat 500 gives true and 700 gives false.
        return tool != null && tool.isInRange(getCurrentLevel());
    }

    public TileObject findPolishingWheel() {
        return TileObjects.getNearest(ForgeTool.POLISH.getObjectId());
    }

    public NPC findFoundryNpc() {
        return TaskConditions.findCommissionNpc();
    }

    public boolean canPour() {
        // True only between filling and pouring: a commission is held, the crucible is full and
        // the preform is not yet worn.
        return TaskConditions.hasCommission() && TaskConditions.isCrucibleFull() && !TaskConditions.hasPreform();
    }
}
