/*
 * Drives the sword-reset sequence. A chat listener sets the foundry's resetting flag when a game
 * message contains one decoded string. run then checks equipment, movement and dialog state in
 * that order before interacting with the foundry NPC, doing at most one action per call. The
 * resetting flag on the injected foundry is the state shared between the listener and run. Both
 * static tables must be built, ints first, before either method reads them.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Resetting Sword", priority = 2147483397, register = true, blocking = true)
public class ResettingSwordTask extends Task {

  /**
   * Holds the resetting flag; run reads it, and both run and onChatMessage write it.
   */
  private final SquireGiantsFoundry foundry;

  /**
   * Supplies the NPC lookup used for the final interaction.
   */
  private final TaskContext taskContext;

  private static String[] strings;

  private static int[] ints;

  static {
    // ints comes first because initStrings sizes and indexes from it, and the decrypt helpers read
    // ints[3] and ints[7].
    ResettingSwordTask.initInts();
    ResettingSwordTask.initStrings();
  }

  @Override
  public boolean run() {
    // Returns early without acting while no reset is in progress; onChatMessage is what turns the
    // flag on.
    if (!this.foundry.isResetting()) {
      return ResettingSwordTask.ints[0] != 0;
    }
    // This is a one-element id array, since ints[1] is 1, holding the item id from ints[2]; the
    // store at ints[0] only succeeds if that index is 0.
    final int[] ids = new int[ResettingSwordTask.ints[1]];
    ids[ResettingSwordTask.ints[0]] = ResettingSwordTask.ints[2];
    // When the item is not equipped, the task logs, writes ints[0] != 0 into the resetting flag
    // and returns true.
    if (!Equipment.contains(ids)) {
      Log.info(ResettingSwordTask.strings[ResettingSwordTask.ints[0]]);
      this.foundry.setResetting(ResettingSwordTask.ints[0] != 0);
      return ResettingSwordTask.ints[1] != 0;
    }
    // Returns without acting while Movement.shouldWalk reports false.
    if (!Movement.shouldWalk()) {
      return ResettingSwordTask.ints[0] != 0;
    }
    // An open dialog is advanced before any new interaction, and that call ends there with true.
    if (Dialog.canContinue()) {
      Dialog.continueSpace();
      return ResettingSwordTask.ints[1] != 0;
    }
    Log.info(ResettingSwordTask.strings[ResettingSwordTask.ints[1]]);
    final NPC npc = this.taskContext.findFoundryNpc();
    // With no NPC found, run returns without interacting, and a later call retries the lookup.
    if (npc == null) {
      return ResettingSwordTask.ints[0] != 0;
    }
    // The option text is slot ints[3] = 2, which is the one string decoded by desDecryptUnkeyed.
    npc.interact(ResettingSwordTask.strings[ResettingSwordTask.ints[3]]);
    return ResettingSwordTask.ints[1] != 0;
  }

  private static boolean isLess(final int left, final int right) {
    return left < right;
  }

  // Base64-decodes the input and XORs it with the repeating key.
  private static String xorDecode(String encoded, final String key) {
    encoded = new String(
        Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8);
    final StringBuilder builder = new StringBuilder();
    final char[] keyChars = key.toCharArray();
    int keyIndex = ResettingSwordTask.ints[0];
    final char[] cs = encoded.toCharArray();
    final int length = cs.length;
    int index = ResettingSwordTask.ints[0];
    while (ResettingSwordTask.isLess(index, length)) {
      final char c = cs[index];
      // Each char is XORed with the key char at keyIndex modulo the key length, so a short key
      // repeats across the text.
      builder.append((char) (c
          ^ keyChars[keyIndex % keyChars.length]));
      "".length();
      keyIndex++;
      index++;
      "".length();
      if ("   ".length() <= ((0x21 ^ 0x4d ^ (0xfa ^ 0xaa))
          & (0xab ^ 0xc1 ^ (0x4c ^ 0x1a) ^ -" ".length()))) {
        return null;
      }
    }
    return String.valueOf(builder);
  }

  // Decrypts Base64 DES ciphertext with a key cut from the digest of the key string.
  private static String desDecrypt(final String encoded, final String key) {
    try {
      // Arrays.copyOf trims or zero-pads the digest to ints[7] bytes for the DES key spec.
      final javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(
          java.util.Arrays.copyOf(
              java.security.MessageDigest.getInstance("")
                  .digest(key.getBytes(StandardCharsets.UTF_8)),
              ResettingSwordTask.ints[7]),
          "DES");
      final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
      // ints[3] = 2 is Cipher.DECRYPT_MODE.
      cipher.init(ResettingSwordTask.ints[3], keySpec);
      return new String(
          cipher.doFinal(
              java.util.Base64.getDecoder()
                  .decode(encoded.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (final Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static void initStrings() {
    // The table size ints[6] must exceed every slot index stored below, the largest being ints[5].
    ResettingSwordTask.strings = new String[ResettingSwordTask.ints[6]];
    ResettingSwordTask.strings[ResettingSwordTask.ints[0]] = ResettingSwordTask
        .xorDecode("",
            "");
    ResettingSwordTask.strings[ResettingSwordTask.ints[1]] = ResettingSwordTask
        .xorDecode("",
            "");
    // This slot uses the full-digest variant, while every other slot uses desDecrypt or xorDecode.
    ResettingSwordTask.strings[ResettingSwordTask.ints[3]] = ResettingSwordTask
        .desDecryptUnkeyed("",
            "");
    ResettingSwordTask.strings[ResettingSwordTask.ints[4]] = ResettingSwordTask
        .desDecrypt("",
            "");
    ResettingSwordTask.strings[ResettingSwordTask.ints[5]] = ResettingSwordTask
        .xorDecode("",
            "");
  }

  // Decrypts Base64 ciphertext with the full digest of the key string as key.
  private static String desDecryptUnkeyed(final String encoded,
      final String key) {
    try {
      // The whole digest becomes the key, with no truncation, unlike desDecrypt.
      final javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(
          java.security.MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)),
          "");
      final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
      cipher.init(ResettingSwordTask.ints[3], keySpec);
      return new String(
          cipher.doFinal(
              java.util.Base64.getDecoder()
                  .decode(encoded.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (final Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Subscribe
  public void onChatMessage(final ChatMessage message) {
    // Only game messages are checked, so player chat and other message types cannot start a reset.
    if (message.getType() != net.runelite.api.ChatMessageType.GAMEMESSAGE) {
      return;
    }
    // The message is matched by substring against slot ints[4] = 3; on a match it logs slot
    // ints[5] and sets resetting to true, since ints[1] = 1.
    if (message.getMessage().contains(ResettingSwordTask.strings[ResettingSwordTask.ints[4]])) {
      Log.info(ResettingSwordTask.strings[ResettingSwordTask.ints[5]]);
      this.foundry.setResetting(ResettingSwordTask.ints[1] != 0);
    }
  }

  private static void initInts() {
    ResettingSwordTask.ints = new int[8];
    ResettingSwordTask.ints[0] = (0x5B ^ 0x55 ^ (0xB6 ^ 0xA7)) & (0x14 ^ 0xD
        ^ (0x5A ^ 0x5C) ^ -" ".length());
    // 1, serving as the true flag, the id array length and a string slot.
    ResettingSwordTask.ints[1] = " ".length();
    ResettingSwordTask.ints[2] = -(~0x60_AA & 0x72_FF) & (~0x21 & 0x7B_F7);
    // 2, used as a string slot and as the Cipher.init decrypt mode.
    ResettingSwordTask.ints[3] = "  ".length();
    // 3, the slot holding the chat text that triggers a reset.
    ResettingSwordTask.ints[4] = "   ".length();
    ResettingSwordTask.ints[5] = 142 + 115 - 101 + 29 ^ 136 + 103 - 163
        + 113;
    ResettingSwordTask.ints[6] = 0x63 ^ 0x29
        ^ (0x4D ^ 2);
    ResettingSwordTask.ints[7] = 0x34 ^ 0x3E
        ^ "  ".length();
  }

  @Inject
  public ResettingSwordTask(final SquireGiantsFoundry foundry,
      final TaskContext taskContext) {
    // Both dependencies come from injection and are kept for run and the chat listener.
    this.foundry = foundry;
    this.taskContext = taskContext;
  }

}
