/*
 * Outlines the clickbox of the nearest object of the current stage's tool in cyan, and draws
 * nothing when there is no stage.
 */
package foundry.bars.tasks;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.overlay.Overlay;
import net.unethicalite.api.entities.TileObjects;

/** Outlines the object of the current stage's tool. */
public class FoundryHighlightOverlay extends Overlay {
    /**
     * Package-visible so that ForgingPhaseTest can compare drawn pixels with this colour.
     */
    static final Color outlineColor = Color.CYAN;

    private final TaskContext context;

    @Inject
    public FoundryHighlightOverlay(TaskContext context) {
        this.context = context;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        ForgeTool tool = context.getCurrentTool();
        // With no stage, or with no object of that tool's id nearby, object stays null and nothing
        // is drawn.
        TileObject object = tool == null ? null : TileObjects.getNearest(tool.getObjectId());
        if (object == null) {
            return null;
        }
        graphics.setColor(outlineColor);
        graphics.setStroke(new BasicStroke(2));
        graphics.draw(object.getClickbox());
        // Returns no size; the outline is drawn at the clickbox's own screen coordinates.
        return null;
    }
}
