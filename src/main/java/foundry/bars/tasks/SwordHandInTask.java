/*
 * Hands the finished sword to the foundry NPC once the progress varbit reaches 1000. Until then,
 * or when no NPC is found, it returns false and the tick moves on.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.game.Vars;

/**
 * Its priority is far above HammerSwordTask's 100, so when tasks are taken in order of priority
 * this one is tried first.
 */
@TaskDesc(name = "Handing in sword", priority = 2147483347, blocking = true)
public class SwordHandInTask extends FoundryBaseTask {
    /**
     * Package-visible so the tests can set this varbit.
     */
    static final int progressVarbit = 13949;
    private static final int completeProgress = 1000;
    private static final String handInAction = "Hand-in";

    @Inject
    public SwordHandInTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean handleIdle() {
        // Any value of 1000 or more counts as complete; 999 waits.
        if (Vars.getBit(progressVarbit) < completeProgress) {
            return false;
        }
        NPC npc = foundryState.findFoundryNpc();
        if (npc == null) {
            return false;
        }
        npc.interact(handInAction);
        return true;
    }
}
