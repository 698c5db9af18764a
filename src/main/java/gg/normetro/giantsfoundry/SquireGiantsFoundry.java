package gg.normetro.giantsfoundry;

import com.google.inject.Binder;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import javax.inject.Inject;

import foundry.bars.tasks.BankLoadout;
import foundry.bars.tasks.CrucibleBars;
import foundry.bars.tasks.FoundryHighlightOverlay;
import foundry.bars.tasks.SwordHandInTask;
import foundry.bars.tasks.HammerSwordTask;
import foundry.bars.tasks.PolishingSwordTask;
import foundry.bars.tasks.ControlTemperatureTask;
import foundry.bars.tasks.GrindSwordTask;
import foundry.bars.tasks.CommissionTask;
import foundry.bars.tasks.FillCrucibleTask;
import foundry.bars.tasks.BankForBarsTask;
import foundry.bars.tasks.PouringCrucibleTask;
import foundry.bars.tasks.ResettingSwordTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Giants Foundry", enabledByDefault = false, tags = {"giant", "foundry", "smithing"})
public class SquireGiantsFoundry extends SquirePlugin {

    private InventorySetup inventorySetup = new InventorySetup();
    private boolean resetting = false;

    @Inject
    private FoundryHighlightOverlay highlightOverlay;

    @Inject
    private SquireGiantsConfig config;

    @Inject
    private GiantsOverlay giantsOverlay;

    @Inject
    private OverlayManager overlayManager;

    protected void onStart() {
        overlayManager.add(giantsOverlay);
        overlayManager.add(highlightOverlay);
        updateInventory();
    }

    private void updateInventory() {
        if (getInventorySetup() == null) {
            setInventorySetup(new InventorySetup());
        }
        getInventorySetup().add(config.primaryBar().itemId(), config.primaryBarAmount());
        getInventorySetup().add(config.secondaryBar().itemId(), config.secondaryBarAmount());
    }

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }

    public void setInventorySetup(InventorySetup inventorySetup) {
        this.inventorySetup = inventorySetup;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{ GrindSwordTask.class, SwordHandInTask.class, HammerSwordTask.class, PolishingSwordTask.class, CommissionTask.class, BankForBarsTask.class,
                               FillCrucibleTask.class, ResettingSwordTask.class, PouringCrucibleTask.class, ControlTemperatureTask.class};
    }

    @Override
    public void configure(Binder binder) {
        binder.requestStaticInjection(BankLoadout.class, CrucibleBars.class);
    }

    @Provides
    SquireGiantsConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireGiantsConfig.class);
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event)
    {
        setInventorySetup(new InventorySetup());
        updateInventory();
    }

    protected void onStop() {
        overlayManager.remove(giantsOverlay);
        overlayManager.remove(highlightOverlay);
    }

    public boolean isResetting() {
        return resetting;
    }

    public void setResetting(boolean resetting) {
        this.resetting = resetting;
    }
}
