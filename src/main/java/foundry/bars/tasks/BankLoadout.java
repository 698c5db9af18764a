/*
 * Compares the plugin's inventory setup, a map of item id to wanted count, with what the inventory
 * holds, and withdraws the difference from the bank. current() takes the setup as it is at the
 * time of the call. matchesInventory and withdraw both count shortfalls through missing, which
 * treats any surplus as zero.
 */
package foundry.bars.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.util.Map;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/** The bars the plugin's inventory setup asks for. */
public final class BankLoadout {
    @Inject
    private static SquireGiantsFoundry plugin;

    private final InventorySetup setup;

    private BankLoadout(InventorySetup setup) {
        this.setup = setup;
    }

    public static BankLoadout current() {
        return new BankLoadout(plugin.getInventorySetup());
    }

    public boolean matchesInventory() {
        return setup.getItems().entrySet().stream().allMatch(item -> missing(item) == 0);
    }

    public void withdraw() {
        for (Map.Entry<Integer, Integer> item : setup.getItems().entrySet()) {
            if (missing(item) > 0) {
                // missing is worked out again here, so the amount withdrawn is the shortfall as
                // the inventory stands at this call.
                Bank.withdraw(item.getKey(), missing(item));
            }
        }
    }

    /**
     * Gives the shortfall of one entry and is never negative: wanting 14 and holding 20 gives 0,
     * while holding 9 gives 5.
     */
    private static int missing(Map.Entry<Integer, Integer> item) {
        return Math.max(0, item.getValue() - Inventory.getCount(item.getKey()));
    }
}
