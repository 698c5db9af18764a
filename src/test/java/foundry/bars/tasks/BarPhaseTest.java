/*
 * Drives the bar phase (commission, banking, filling and pouring) by setting World state and
 * checking the single tick's commands that act() returns. The tests use mithril and steel because
 * those are the configured defaults.
 */
package foundry.bars.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.World;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BarPhaseTest extends PluginTestBase {
    /**
     * Item ids of the default primary and secondary bars, matching CrucibleBars.MITHRIL and STEEL.
     */
    private static final int mithril = 2359;
    private static final int steel = 2353;

    @Test
    void commissionIsAskedOfKovacAndEndsTheTick() throws Exception {
        kovacAt(2, 0);
        object(44776, 1, 0);
        World.inventory.put(mithril, 14);
        // Only one command is expected: the blocking task that acts ends the tick before the
        // crucible is touched.
        assertEquals(List.of("interact Kovac " + hidden(CommissionTask.class, "npcAction")), act());

        World.varbits.put(TaskConditions.commissionVarbit, 1);
        // With the commission varbit set, the same position now leads to the crucible instead of
        // Kovac.
        assertEquals(List.of("interact 44776 " + hidden(FillCrucibleTask.class, "fillAction")), act());
    }

    @Test
    void bankingWithdrawsTheConfiguredBarsThenClosesTheBank() {
        World.varbits.put(TaskConditions.commissionVarbit, 1);
        World.bankOpen = true;
        World.bank.put(mithril, 28);
        World.bank.put(steel, 28);
        plugin.tick();
        // 14 of each, the configured amounts, withdrawn primary first; the bank holds 28 so
        // neither withdrawal is cut short.
        assertEquals(List.of("withdraw 2359 14", "withdraw 2353 14"), World.commands);
        // World moves the withdrawn bars into the inventory.
        assertEquals(14, World.inventory.get(mithril));

        World.commands.clear();
        plugin.tick();
        plugin.tick();
        // Both ticks are slept away after the withdrawal, and only the third acts.
        assertEquals(List.of(), World.commands, "asleep for two ticks");
        plugin.tick();
        assertEquals(List.of("close bank"), World.commands);
    }

    @Test
    void bankingWaitsForACommissionAndStopsOnceTheCrucibleIsFull() {
        World.bankOpen = true;
        World.bank.put(mithril, 28);
        // With no commission, an open bank and bars in it, nothing is sent.
        assertEquals(List.of(), act());

        World.varbits.put(TaskConditions.commissionVarbit, 1);
        World.varbits.put(TaskConditions.crucibleFullVarbit, 1);
        World.player.location = new WorldPoint(3369, 11489, 0);
        // A full crucible also stops banking; the player stands at the pouring spot, which has no
        // crucible here.
        assertEquals(List.of(), act());
    }

    @Test
    void fillingUsesTheCrucibleAndChoosesTheBarCarried() throws Exception {
        object(44776, 1, 0);
        World.inventory.put(mithril, 14);
        World.inventory.put(steel, 14);
        // Holding both bars, the first step still only uses the crucible.
        assertEquals(List.of("interact 44776 " + hidden(FillCrucibleTask.class, "fillAction")), act());

        World.productionOpen = true;
        // With the menu open the primary bar is chosen while it is carried; once mithril is gone,
        // steel is chosen.
        assertEquals(List.of("production Mithril bar"), act());
        World.inventory.remove(mithril);
        assertEquals(List.of("production Steel bar"), act());
    }

    @Test
    void fillingWaitsWhileThePlayerIsBusyOrTheBankIsOpen() {
        object(44776, 1, 0);
        World.inventory.put(mithril, 14);
        World.player.moving = true;
        // Moving alone holds filling back even though a crucible and bars are present.
        assertEquals(List.of(), act());

        World.player.moving = false;
        World.bankOpen = true;
        // The open bank alone holds filling back too.
        assertEquals(List.of(), act());
    }

    @Test
    void pouringWalksBesideTheCrucibleThenUsesTheOneThatOffersTheAction() throws Exception {
        World.varbits.put(TaskConditions.commissionVarbit, 1);
        World.varbits.put(TaskConditions.crucibleFullVarbit, 1);
        object(44776, 3370, 11489);
        // The crucible at 3370 is reached by walking to the tile one west of it.
        assertEquals(List.of("walk 3369 11489 0"), act());

        World.player.location = new WorldPoint(3369, 11489, 0);
        // Beside it, a crucible that offers no actions gets no click.
        assertEquals(List.of(), act());
        object(44776, 3371, 11489, (String) hidden(PouringCrucibleTask.class, "requiredCrucibleAction"));
        // The crucible at 3371 offers the required action, so it is used although the action-less
        // one at 3370 is closer.
        assertEquals(List.of("interact 44776 " + hidden(PouringCrucibleTask.class, "interactWithCrucibleAction")), act());
    }
}
