/*
 * Lists the bars the crucible takes, each with its item id and the option text to choose in the
 * production menu. The two static getters return the bars the config picks, which are MITHRIL and
 * STEEL by default.
 */
package foundry.bars.tasks;

import gg.normetro.giantsfoundry.SquireGiantsConfig;

import javax.inject.Inject;

/** The bars the crucible takes: item id and the production menu's option. */
public enum CrucibleBars {
    BRONZE(2349, "Bronze bar"),
    IRON(2351, "Iron bar"),
    STEEL(2353, "Steel bar"),
    MITHRIL(2359, "Mithril bar"),
    ADAMANTITE(2361, "Adamantite bar"),
    RUNITE(2363, "Runite bar");

    @Inject
    private static SquireGiantsConfig config;

    private final int itemId;
    private final String optionName;

    CrucibleBars(int itemId, String optionName) {
        this.itemId = itemId;
        this.optionName = optionName;
    }

    public static CrucibleBars primaryBar() {
        return config.primaryBar();
    }

    public static CrucibleBars secondaryBar() {
        return config.secondaryBar();
    }

    public int itemId() {
        return itemId;
    }

    /**
     * This is the exact menu text, and the tests expect it as it is sent, for example "production
     * Mithril bar".
     */
    public String optionName() {
        return optionName;
    }
}
