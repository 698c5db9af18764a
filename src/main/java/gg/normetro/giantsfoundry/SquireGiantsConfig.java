/*
 * Settings under the group "squiregiantsfoundry": which bar fills the crucible first and second,
 * and how many of each to take. The defaults are 14 mithril and 14 steel.
 */
package gg.normetro.giantsfoundry;

import foundry.bars.tasks.CrucibleBars;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiregiantsfoundry")
public interface SquireGiantsConfig extends Config {
    /**
     * setConfiguration targets these key names. An enum value is given by its constant name, as in
     * the test that sets primaryBar to "RUNITE".
     */
    @ConfigItem(keyName = "primaryBar", name = "Primary bar", description = "The first bar the crucible is filled with")
    default CrucibleBars primaryBar() {
        return CrucibleBars.MITHRIL;
    }

    /**
     * The tests expect this count as the primary bar's amount in the inventory setup and in the
     * bank withdrawal.
     */
    @ConfigItem(keyName = "primaryBarAmount", name = "Primary bar amount", description = "How many primary bars to take")
    default int primaryBarAmount() {
        return 14;
    }

    @ConfigItem(keyName = "secondaryBar", name = "Secondary bar", description = "The second bar the crucible is filled with")
    default CrucibleBars secondaryBar() {
        return CrucibleBars.STEEL;
    }

    @ConfigItem(keyName = "secondaryBarAmount", name = "Secondary bar amount", description = "How many secondary bars to take")
    default int secondaryBarAmount() {
        return 14;
    }
}
