/*
 * Reads the varbits and worn equipment that decide the bar phase: whether a commission is held,
 * whether the crucible is full, and whether the preform is worn. shouldBank and needsBars combine
 * these facts.
 */
package foundry.bars.tasks;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;

/** The game's state that the bar phase rests on. */
public final class TaskConditions {
    static final int commissionVarbit = 13907;
    static final int crucibleFullVarbit = 13913;
    static final int preformItemId = 27010;
    /**
     * findCommissionNpc looks the NPC up by this name and takes the nearest if there are several.
     */
    static final String foundryNpcName = "Kovac";

    private TaskConditions() {
    }

    public static boolean hasCommission() {
        return Vars.getBit(commissionVarbit) != 0;
    }

    public static NPC findCommissionNpc() {
        return NPCs.getNearest(foundryNpcName);
    }

    public static boolean isCrucibleFull() {
        return Vars.getBit(crucibleFullVarbit) != 0;
    }

    public static boolean hasPreform() {
        return Equipment.contains(preformItemId);
    }

    /**
     * True with a commission but no preform: commission varbit 1 and item 27010 not worn gives
     * true.
     */
    public static boolean shouldBank() {
        return hasCommission() && !hasPreform();
    }

    public static boolean needsBars() {
        return !isCrucibleFull();
    }
}
