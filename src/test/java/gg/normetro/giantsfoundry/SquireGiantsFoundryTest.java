/*
 * Checks the plugin's wiring: the two overlays added on start and removed on stop, and the
 * inventory setup built from the bar settings and rebuilt when a setting changes.
 */
package gg.normetro.giantsfoundry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import foundry.bars.tasks.FoundryHighlightOverlay;
import foundry.bars.tasks.PluginTestBase;
import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SquireGiantsFoundryTest extends PluginTestBase {
    @Test
    void startAddsBothOverlaysAndTheConfiguredBars() {
        var overlays = plugin.getOverlayManager().getOverlays();
        // Order is checked too: GiantsOverlay comes first, then FoundryHighlightOverlay.
        assertEquals(2, overlays.size());
        assertTrue(overlays.get(0) instanceof GiantsOverlay);
        assertTrue(overlays.get(1) instanceof FoundryHighlightOverlay);
        // The ids of the default MITHRIL and STEEL at 14 each; Map equality ignores order.
        assertEquals(Map.of(2359, 14, 2353, 14), plugin.getInventorySetup().getItems());
    }

    @Test
    void settingsChangeRebuildsTheInventorySetup() {
        plugin.getConfigManager().setConfiguration("squiregiantsfoundry", "primaryBar", "RUNITE");
        // RUNITE's id replaces 2359 rather than being added next to it, and steel is unchanged.
        assertEquals(Map.of(2363, 14, 2353, 14), plugin.getInventorySetup().getItems());

        plugin.getConfigManager().setConfiguration("squiregiantsfoundry", "secondaryBarAmount", "5");
        // The earlier RUNITE change is kept while only the steel count drops to 5.
        assertEquals(Map.of(2363, 14, 2353, 5), plugin.getInventorySetup().getItems());
    }

    @Test
    void stopRemovesBothOverlays() {
        // stopPlugin calls stop() again after this test.
        plugin.stop();
        assertTrue(plugin.getOverlayManager().getOverlays().isEmpty());
    }
}
