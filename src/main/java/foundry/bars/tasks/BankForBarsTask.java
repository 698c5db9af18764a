package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking for bars", priority = 150)
public class BankForBarsTask extends FoundryBaseTask {
    @Inject
    public BankForBarsTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean handleIdle() {
        if (!TaskConditions.shouldBank()) {
            return false;
        } else if (!TaskConditions.needsBars()) {
            return false;
        } else if (!Bank.isOpen()) {
            return false;
        } else if (BankLoadout.current().matchesInventory()) {
            Bank.close();
            return true;
        } else if (Bank.isOpen()) {
            BankLoadout.current().withdraw();
            sleep(2);
            return true;
        } else {
            return false;
        }
    }
}
