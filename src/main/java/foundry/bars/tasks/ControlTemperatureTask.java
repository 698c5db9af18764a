/*
 * Keeps the foundry heat near the target level held in TaskContext by clicking the nearest lava
 * pool to heat up or the nearest waterfall to cool down. run() gives up while the plugin is
 * resetting, the context is inactive or no target level is set, and it clears the remembered
 * object once the player stands idle. It then stops walking when the heat is close enough, waits
 * while still walking to the object, or picks lava when below target and the waterfall otherwise.
 * Both helpers share the target and toggled fields so that the same choice is not clicked twice,
 * and the action strings come from a table built when the class loads.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Controlling Temperature",
        priority = 2147483297,
        blocking = true
)
public class ControlTemperatureTask extends Task {
    /**
     * Object ids passed to TileObjects.getNearest to find the waterfall and the lava pool.
     */
    private static final int waterfallObjectId = 44632;
    private static final int lavaPoolObjectId = 44631;
    private static final int heatLimitLevel = 832;

    /**
     * A cooling gap above this picks strings[0] over strings[1]: current 850 and target 820 give
     * 30 > 20, so strings[0].
     */
    public static final int coolDelta = 20;
    private static final int coolTargetLevel = 827;
    /**
     * A heating gap above this picks strings[2] over strings[3]: target 860 and current 830 give
     * 30 > 25, so strings[2].
     */
    private static final int heatDelta = 25;

    private final SquireGiantsFoundry plugin;
    private final TaskContext taskContext;
    /**
     * Object last clicked; null means no interaction is in progress, so a new click may be issued.
     */
    private TileObject target;
    /**
     * Whether the last click chose the large-gap action, compared with the new choice to avoid
     * repeating an identical click.
     */
    private boolean toggled;

    @Inject
    public ControlTemperatureTask(SquireGiantsFoundry plugin, TaskContext taskContext) {
        this.plugin = plugin;
        this.taskContext = taskContext;
    }

    /**
     * heatNeeded is positive when the heat is above target. Returns false only when no waterfall
     * is found, and true otherwise, even when the click is skipped.
     */
    private boolean interactWithWaterfall(int currentLevel, int targetLevel) {
        int heatNeeded = currentLevel - targetLevel;
        TileObject waterfall = TileObjects.getNearest(waterfallObjectId);

        if (Objects.isNull(waterfall))
            return false;

        // The same waterfall with the same choice is already in progress, so clicking again would
        // only restart it.
        if (toggled == (heatNeeded > coolDelta) && target == waterfall)
            return true;


        waterfall.interact(heatNeeded > coolDelta
                ? ControlTemperatureTask.strings[0]
                : ControlTemperatureTask.strings[1]);
        toggled = heatNeeded > coolDelta;
        target = waterfall;

        return true;
    }

    private boolean interactWithLavaPool(int currentLevel, int targetLevel) {
        // Here the gap is measured the other way, since heating is needed only when the heat is
        // below target.
        int heatNeeded = targetLevel - currentLevel;
        TileObject lavaPool = TileObjects.getNearest(lavaPoolObjectId);

        if (Objects.isNull(lavaPool))
            return false;

        if (toggled == (heatNeeded > heatDelta) && target == lavaPool)
            return true;

        toggled = heatNeeded > heatDelta;
        lavaPool.interact(heatNeeded > heatDelta
                ? ControlTemperatureTask.strings[2]
                : ControlTemperatureTask.strings[3]);
        target = lavaPool;

        return true;
    }

    @Override
    public boolean run() {
        // A false result tells the caller this task did nothing on this call.
        if (plugin.isResetting())
            return false;

        if (!taskContext.isActive())
            return false;

        // -1 is treated as "no target level yet", so there is nothing to steer towards.
        if (taskContext.getTargetLevel() == -1)
            return false;

        // An idle, stationary player means the last click has finished, so the remembered object
        // is dropped and a fresh decision is allowed.
        if (Objects.nonNull(target)) {
            if (Players.getLocal().isIdle() && !Players.getLocal().isMoving()) {
                target = null;
            }
        }

        // With no click in progress and the heat already in range, no action is needed.
        if (Objects.isNull(target)) {
            if (taskContext.isInTargetRange())
                return false;
        }

        int targetLevel = taskContext.getTargetLevel();
        int currentLevel = taskContext.getCurrentLevel();

        // Close enough to the target level: stop walking to the object.
        if (Objects.nonNull(target)
                && Math.abs(targetLevel - currentLevel) <= 5
                && taskContext.isInTargetRange()) {
            // Clearing toggled as well means the next click is sent whichever action it picks;
            // pointing the destination at the player's own tile ends the walk.
            target = null;
            toggled = false;
            Movement.setDestination(Players.getLocal().getWorldLocation());

            return true;
        }

        if (Objects.nonNull(target) && isWaitingForMovement(target)) {
            // Still walking towards the target object.
            return true;
        }

        // Below target goes to lava, and equal or above goes to the waterfall: current 800 and
        // target 830 call interactWithLavaPool with a gap of 30.
        if (currentLevel < targetLevel)
            return interactWithLavaPool(currentLevel, targetLevel);

        return interactWithWaterfall(currentLevel, targetLevel);
    }

    /**
     * True only while the player is moving and the walk destination lies on the object's area or
     * within melee distance of it; a null destination or a stationary player gives false.
     */
    protected boolean isWaitingForMovement(TileObject object) {
        WorldPoint destination = Movement.getDestination();

        if (Objects.isNull(destination))
            return false;

        if (Players.getLocal().isMoving()) {
            WorldArea objectArea = object.getWorldLocation().toWorldArea();

            return objectArea.contains(destination) || objectArea.isInMeleeDistance(destination);
        }

        return false;
    }

    /**
     * Filled by the static block, constants first, because initStrings sizes its array from
     * constants[12] (4).
     */
    private static int[] constants;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[14];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 5;
        constants[3] = 1;
        constants[4] = 44632;
        constants[5] = 20;
        constants[6] = 44631;
        constants[7] = 25;
        constants[8] = 2;
        constants[9] = 3;
        constants[10] = 827;
        constants[11] = 832;
        constants[12] = 4;
        constants[13] = 8;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[12]];
        strings[0] = decryptDES("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptXOR("", "");
        strings[3] = decryptXOR("", "");
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the password
     * characters in turn, wrapping the index by the password length and starting from constants[0]
     * (0).
     */
    private static String decryptXOR(String input, String password) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int passwordIndex = constants[0];
        for (char ch : input.toCharArray()) {
            char xorChar = (char) (ch ^ passwordChars[passwordIndex++ % passwordChars.length]);
            output.append(xorChar);
        }
        return String.valueOf(output);
    }


    /**
     * Hashes the password, keeps the first constants[13] (8) bytes as the DES key and decrypts the
     * Base64-decoded text; any exception is printed and null is returned, so a table entry can be
     * null.
     */
    private static String decryptDES(String text, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] textBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(textBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDES, except that the full digest is used as the key and the algorithm
     * comes from the getInstance arguments.
     */
    private static String decryptCipher(String text, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] textBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(textBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
