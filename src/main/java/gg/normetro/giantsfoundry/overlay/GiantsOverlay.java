/*
 * Draws a small panel at the top left with the current heat, the target (the tool's midpoint) and
 * the tool's name. It reads everything from TaskContext on each frame.
 */
package gg.normetro.giantsfoundry.overlay;

import foundry.bars.tasks.ForgeTool;
import foundry.bars.tasks.TaskContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;

import net.runelite.client.ui.overlay.Overlay;

/** The preform's heat, its target and the current stage's tool. */
public class GiantsOverlay extends Overlay {
    private static final int width = 160;
    private static final int lineHeight = 16;

    private final TaskContext context;

    @Inject
    public GiantsOverlay(TaskContext context) {
        this.context = context;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        ForgeTool tool = context.getCurrentTool();
        // With no stage there is no panel and no size, so the overlay disappears between stages.
        if (tool == null) {
            return null;
        }
        String[] lines = {
                "Heat: " + context.getCurrentLevel(),
                "Target: " + context.getTargetLevel(),
                "Tool: " + tool
        };
        // Three lines of 16 px plus 8 px of padding give 160 x 56.
        Dimension size = new Dimension(width, lineHeight * lines.length + 8);
        // Black at alpha 160 out of 255, so the game stays visible beneath.
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, size.width, size.height);
        graphics.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            // Text baselines fall at 16, 32 and 48, with x 6 as a margin inside the background.
            graphics.drawString(lines[i], 6, lineHeight * (i + 1));
        }
        return size;
    }
}
