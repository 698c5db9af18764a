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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Filling crucible", priority = 150)
public class FillCrucibleTask extends FoundryBaseTask {
    @Inject
    public FillCrucibleTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    private static String fillAction;

    @Inject private GameState gameState;

    static {
        fillAction = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean handleIdle() {
        if (TaskConditions.isCrucibleFull()) {
            return false;
        }
        if (gameState.isBusy()) {
            return false;
        }
        if (Bank.isOpen()) {
            return false;
        }
        // Nearest object with the crucible's id
        TileObject crucible = TileObjects.getNearest(44776);
        if (crucible == null) {
            return false;
        }
        if (!Inventory.contains(CrucibleBars.primaryBar().itemId())
                && !Inventory.contains(CrucibleBars.secondaryBar().itemId())) {
            return false;
        }
        if (Production.isOpen()) {
            if (Inventory.contains(CrucibleBars.primaryBar().itemId())) {
                Production.chooseOption(CrucibleBars.primaryBar().optionName());
                sleep(4);
                return true;
            }

            if (Inventory.contains(CrucibleBars.secondaryBar().itemId())) {
                Production.chooseOption(CrucibleBars.secondaryBar().optionName());
                sleep(4);
                return true;
            }
        }

        crucible.interact(fillAction);
        return true;
    }
}
