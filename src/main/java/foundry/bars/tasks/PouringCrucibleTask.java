package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pouring crucible", priority = 200)
public class PouringCrucibleTask extends FoundryBaseTask {

    private static final String interactWithCrucibleAction = decryptString("pqjnRvWUPac=", "tazRs");
    private static final String requiredCrucibleAction = decryptString("7RC91ceFyK0=", "UuGlf");
    private static final int crucibleFilledVarbit = 13913;
    private static final WorldPoint pointNextToCrucible = new WorldPoint(3369, 11489, 0);

    @Inject
    public PouringCrucibleTask(final TaskContext ctx, final SquireGiantsFoundry plugin, final SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean handleIdle() {
        if (!foundryState.canPour()) {
            return false;
        }
        if (Players.getLocal().isAnimating()) {
            return false;
        }
        if (Vars.getBit(crucibleFilledVarbit) != 0
                && !Players.getLocal().getWorldLocation().equals(pointNextToCrucible)) {
            Movement.setDestination(pointNextToCrucible);
            return true;
        }

        final TileObject crucible = TileObjects.getNearest(obj -> obj.getId() == 44776 && obj.hasAction(requiredCrucibleAction));
        if (crucible == null) {
            return false;
        }

        crucible.interact(interactWithCrucibleAction);
        return true;
    }

    // Decrypts an obfuscated string literal (DES key derived from the MD5 of the passphrase).
    private static String decryptString(String encrypted, String passphrase) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
