/*
 * Runs the sword-polishing step of a forge task. While the local player shows the polishing
 * animation it returns a flag without acting; otherwise it finds the polishing wheel through the
 * shared task context and interacts with it. The static block builds the int table first and the
 * string table second, because the string array's size and slots are read from the int table. The
 * animation id is then copied out of that same table. Each boolean result comes from comparing an
 * int table entry with zero.
 */
package foundry.bars.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Polishing sword", priority = 43, blocking = true)
public class PolishingSwordTask extends ForgeBaseTask {

  /**
   * Decoded text for the log message and the interaction option, filled once in the static block.
   */
  private static String[] strings;

  /**
   * Table of small constants used as array indexes, sizes, decrypt mode and return flags; it must
   * exist before any other static member is read.
   */
  private static int[] ints;

  private static final int polishAnimation;

  static {
    // Order matters: initStrings sizes and indexes its array from ints, so calling it first would
    // read a null table.
    PolishingSwordTask.initInts();
    PolishingSwordTask.initStrings();
    polishAnimation = PolishingSwordTask.ints[0];
  }

  @Override
  protected boolean handleIdle() {
    // ints[1] is " ".length(), which is 1, so the still-animating branch returns true without
    // clicking again.
    return (Players.getLocal().getAnimation() == polishAnimation) ? (PolishingSwordTask.ints[1] != 0)
            : this.performAction();
  }

  @Override
  protected boolean performAction() {
    final TileObject object = this.context.findPolishingWheel();
    if (object == null) {
      // With no wheel found, the message in slot ints[2] is logged and ints[2] compared with zero
      // becomes the result.
      Log.info(PolishingSwordTask.strings[PolishingSwordTask.ints[2]]);
      return PolishingSwordTask.ints[2] != 0;
    }

    // The option text comes from slot ints[1] = 1, decoded by xorDecode; after clicking, the task
    // sleeps with ints[1] as the argument and returns true.
    object.interact(PolishingSwordTask.strings[PolishingSwordTask.ints[1]]);
    sleep(PolishingSwordTask.ints[1]);
    return PolishingSwordTask.ints[1] != 0;
  }

  private static boolean isLess(final int left, final int right) {
    return left < right;
  }

  @Inject
  public PolishingSwordTask(final TaskContext context) {
    // Binds this task to the POLISH tool in the base class.
    super(context, ForgeTool.POLISH);
  }

  private static void initStrings() {
    // The array length is ints[3] = 2, so both slot indexes stored below must fall in 0..1.
    PolishingSwordTask.strings = new String[PolishingSwordTask.ints[3]];
    PolishingSwordTask.strings[PolishingSwordTask.ints[2]] = PolishingSwordTask
        .desDecrypt("",
            "");
    PolishingSwordTask.strings[PolishingSwordTask.ints[1]] = PolishingSwordTask
        .xorDecode("",
            "");
  }

  // Base64-decodes the input and XORs it with the repeating key.
  private static String xorDecode(String encoded, final String key) {
    // The Base64 bytes are read back as UTF-8 text first, so the XOR works on chars rather than
    // raw bytes.
    encoded = new String(
        Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8);
    final StringBuilder builder = new StringBuilder();
    final char[] keyChars = key.toCharArray();
    int keyIndex = PolishingSwordTask.ints[2];
    final char[] cs = encoded.toCharArray();
    final int length = cs.length;
    int index = PolishingSwordTask.ints[2];
    while (PolishingSwordTask.isLess(index, length)) {
      final char c = cs[index];
      // The key index wraps with a modulo, so a 3-char key applied to 5 chars reuses key chars 1
      // and 2 for chars 4 and 5; an empty key would divide by zero.
      builder.append((char) (c
          ^ keyChars[keyIndex % keyChars.length]));
      "".length();
      keyIndex++;
      index++;
      "".length();
      if ("  ".length() <= 0) {
        return null;
      }
    }
    return String.valueOf(builder);
  }

  private static void initInts() {
    PolishingSwordTask.ints = new int[5];
    PolishingSwordTask.ints[0] = ~0x1811 & 0x3cff;
    // 1, used both as a string slot and as the true flag.
    PolishingSwordTask.ints[1] = " ".length();
    PolishingSwordTask.ints[2] = (0xA4 ^ 0x98)
        & ~(0x61 ^ 0x5D) & ~((0x14 ^ 0) & ~(0x2C ^ 0x38));
    // 2, used as the string table size and as the Cipher.init mode, where 2 is
    // Cipher.DECRYPT_MODE.
    PolishingSwordTask.ints[3] = "  ".length();
    PolishingSwordTask.ints[4] = 0 ^ 0x72
        ^ (0xE0 ^ 0x9A);
  }

  // Decrypts Base64 DES ciphertext with a key cut from the digest of the key string.
  private static String desDecrypt(final String encoded, final String key) {
    try {
      // Arrays.copyOf cuts the digest down, or zero-pads it, to ints[4] bytes before it becomes
      // the DES key.
      final javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(
          java.util.Arrays.copyOf(
              java.security.MessageDigest.getInstance("")
                  .digest(key.getBytes(StandardCharsets.UTF_8)),
              PolishingSwordTask.ints[4]),
          "DES");
      final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
      cipher.init(PolishingSwordTask.ints[3], keySpec);
      return new String(
          cipher.doFinal(
              java.util.Base64.getDecoder()
                  .decode(encoded.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (final Exception e) {
      // Any failure, such as bad Base64, an unknown algorithm or bad padding, is printed and
      // yields null, so that string slot stays null.
      e.printStackTrace();
      return null;
    }
  }

}
