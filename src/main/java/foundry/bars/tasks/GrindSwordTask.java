/*
 * Drives the grindstone step on top of ForgeBaseTask with ForgeTool.GRINDSTONE. When idle, it does
 * nothing while the player already shows the grind animation and otherwise clicks the grindstone
 * found by ObjectLocator. If no grindstone is found, it logs a message and returns false.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Grinding sword", priority = 100, blocking = true)
public class GrindSwordTask extends ForgeBaseTask {
    /**
     * Animation id compared with the local player's current animation; a match means grinding is
     * already under way.
     */
    private static final int grindAnimation = 9454;

    @Override
    protected boolean handleIdle() {
        if (Players.getLocal().getAnimation() == grindAnimation)
            return true;

        // Any other animation, including none, leads to a fresh click on the grindstone.
        return performAction();
    }

    @Override
    protected boolean performAction() {
        TileObject grindstone = ObjectLocator.findGrindstone();

        // Logging and returning false lets the caller see that no interaction took place.
        if (grindstone == null) {
            Log.info(GrindSwordTask.strings[0]);
            return false;
        }

        grindstone.interact(GrindSwordTask.strings[1]);

        return true;
    }

    @Inject
    public GrindSwordTask(TaskContext taskContext) {
        super(taskContext, ForgeTool.GRINDSTONE);
    }

    /**
     * Built in the static block, constants first, since initStrings sizes its array from
     * constants[3] (2).
     */
    private static int[] constants;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 9454;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 2;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[0] = decryptXOR("", "");
        strings[1] = decryptXOR("", "");
    }

    /**
     * Base64-decodes the input, then XORs each character with the password characters in turn,
     * wrapping by the password length and starting from constants[2] (0).
     */
    private static String decryptXOR(String input, String password) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int passwordIndex = constants[2];
        for (char ch : input.toCharArray()) {
            char xorChar = (char) (ch ^ passwordChars[passwordIndex++ % passwordChars.length]);
            output.append(xorChar);
        }
        return String.valueOf(output);
    }

}
