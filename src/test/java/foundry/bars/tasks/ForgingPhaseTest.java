package foundry.bars.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gg.normetro.client.World;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the forging phase: heat control, the three tools, the hand-in, resetting, and both
 * overlays. Each test starts with a commission, the preform worn and the GRINDSTONE stage at heat
 * 500, which lies in its 334 to 666 band.
 */
class ForgingPhaseTest extends PluginTestBase {
    @BeforeEach
    void preformOnItsStage() {
        World.varbits.put(TaskConditions.commissionVarbit, 1);
        World.equipment.add(TaskConditions.preformItemId);
        stage(ForgeTool.GRINDSTONE, 500);
    }

    private static void stage(ForgeTool tool, int heat) {
        // The stage varbit counts from 1, so ordinal + 1 is written: GRINDSTONE (ordinal 1)
        // becomes 2.
        World.varbits.put(TaskContext.stageVarbit, tool.ordinal() + 1);
        World.varbits.put(TaskContext.heatVarbit, heat);
    }

    @Test
    void temperatureIsBroughtIntoTheStagesRange() throws Exception {
        object(44631, 3, 0);
        object(44632, -3, 0);
        World.varbits.put(TaskContext.heatVarbit, 100);
        // Heat 100 lies below the grindstone's 334, so object 44631 is used with entry 2 of the
        // task's strings.
        assertEquals(List.of("interact 44631 " + hidden(ControlTemperatureTask.class, "strings", 2)), act());
        World.player.moving = true;
        // While the player is moving, no new command is sent within six ticks.
        assertEquals(List.of(), act(), "walking to the lava pool");
        World.player.moving = false;
        World.varbits.put(TaskContext.heatVarbit, 900);
        // Heat 900 lies above 666, so the other object, 44632, is used with entry 0.
        assertEquals(List.of("interact 44632 " + hidden(ControlTemperatureTask.class, "strings", 0)), act());
        World.varbits.put(TaskContext.heatVarbit, 600);
        // Heat 600 is in range, so the temperature is left alone.
        assertEquals(List.of(), act());

        World.varbits.put(TaskContext.heatVarbit, 100);
        plugin.setResetting(true);
        // Even with heat out of range, nothing is sent while the plugin is resetting.
        assertEquals(List.of(), act(), "resetting");
    }

    @Test
    void eachToolIsUsedOnItsStageWithTheHeatInRange() throws Exception {
        object(44619, 1, 0);
        object(44620, 0, 1);
        object(44621, 1, 1);
        stage(ForgeTool.TRIP_HAMMER, 900);
        // 900 falls in 667 to 1000, so the hammer gets its literal "Use".
        assertEquals(List.of("interact 44619 Use"), act());
        stage(ForgeTool.GRINDSTONE, 400);
        // 400 falls in 334 to 666 and 200 in 0 to 333; each stage uses only its own tool's object.
        assertEquals(List.of("interact 44620 " + hidden(GrindSwordTask.class, "strings", 1)), act());
        stage(ForgeTool.POLISH, 200);
        assertEquals(List.of("interact 44621 " + hidden(PolishingSwordTask.class, "strings", 1)), act());
    }

    @Test
    void aToolIsLeftAloneWhileItsAnimationPlays() {
        object(44620, 0, 1);
        World.player.animation = 9454;
        // While the player plays animation 9454, the grindstone is not clicked.
        assertEquals(List.of(), act());
        World.player.animation = -1;
        // With no animation (-1), exactly one command follows.
        assertEquals(1, act().size());
    }

    @Test
    void completeSwordIsHandedInToKovac() {
        kovacAt(2, 2);
        World.varbits.put(SwordHandInTask.progressVarbit, 1000);
        // Progress of exactly 1000 counts as complete.
        assertEquals(List.of("interact Kovac Hand-in"), act());
    }

    @Test
    void resettingContinuesTheDialogOrAsksKovacUntilThePreformIsGone() throws Exception {
        kovacAt(2, 2);
        plugin.setResetting(true);
        World.dialogCanContinue = true;
        // An open "continue" dialog is answered before Kovac is asked again.
        assertEquals(List.of("continue dialog"), act());
        World.dialogCanContinue = false;
        assertEquals(List.of("interact Kovac " + hidden(ResettingSwordTask.class, "strings", 2)), act());

        World.equipment.clear();
        plugin.tick();
        // Once the preform leaves the equipment, a single tick clears the resetting flag.
        assertFalse(plugin.isResetting());
    }

    @Test
    void overlaysShowTheHeatAndOutlineTheTool() {
        Rectangle box = (Rectangle) object(44620, 2, 1).getClickbox();
        BufferedImage image = plugin.getOverlayManager().draw();
        // Samples the left edge of the clickbox at half its height, where the 2 px outline lies.
        assertEquals(FoundryHighlightOverlay.outlineColor.getRGB(), image.getRGB(box.x, box.y + box.height / 2));
        assertNotEquals(0, whitePixelsOfTheHeatLine(image));

        // Removing the stage makes getCurrentTool null, so neither overlay should draw.
        World.varbits.remove(TaskContext.stageVarbit);
        image = plugin.getOverlayManager().draw();
        assertNotEquals(FoundryHighlightOverlay.outlineColor.getRGB(), image.getRGB(box.x, box.y + box.height / 2));
        assertEquals(0, whitePixelsOfTheHeatLine(image));
    }

    private static int whitePixelsOfTheHeatLine(BufferedImage image) {
        int white = 0;
        // 160 x 18 covers GiantsOverlay's width and the first text line, whose baseline is at y
        // 16.
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 18; y++) {
                white += image.getRGB(x, y) == Color.WHITE.getRGB() ? 1 : 0;
            }
        }
        return white;
    }
}
