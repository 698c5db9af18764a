// Example: plays the client. Starts the plugin, runs the scenario file named by its argument, stops the plugin.
// A scenario has one command a line ('#' starts a comment):
//   config GROUP KEY VALUE | varbit ID VALUE | player X Y PLANE | animation ID | moving true|false
//   object ID X Y PLANE [ACTION...] | npc NAME X Y PLANE | inventory ITEM COUNT | equip ITEM | unequip ITEM
//   bank ITEM COUNT | bankopen true|false | dialog OPTION... | continue true|false | production true|false
//   chat MESSAGE... | tick N | draw FILE.png
package gg.normetro.client;

import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

public final class ScenarioRunner {
    private ScenarioRunner() {
    }

    public static void main(String[] args) throws IOException {
        SquireGiantsFoundry plugin = new SquireGiantsFoundry();
        plugin.start();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) {
                System.out.println(line);
                run(plugin, line.split("\\s+"));
            }
        }
        plugin.stop();
    }

    private static void run(SquireGiantsFoundry plugin, String[] word) throws IOException {
        String rest = String.join(" ", Arrays.copyOfRange(word, 1, word.length));
        switch (word[0]) {
            case "config" -> plugin.getConfigManager().setConfiguration(word[1], word[2], word[3]);
            case "varbit" -> World.varbits.put(number(word[1]), number(word[2]));
            case "player" -> World.player.location = point(word, 1);
            case "animation" -> World.player.animation = number(word[1]);
            case "moving" -> World.player.moving = Boolean.parseBoolean(word[1]);
            case "object" -> World.objects.add(new TileObject(number(word[1]), point(word, 2),
                    List.of(word).subList(5, word.length)));
            case "npc" -> World.npcs.add(new NPC(word[1], point(word, 2)));
            case "inventory" -> World.inventory.put(number(word[1]), number(word[2]));
            case "equip" -> World.equipment.add(number(word[1]));
            case "unequip" -> World.equipment.remove(number(word[1]));
            case "bank" -> World.bank.put(number(word[1]), number(word[2]));
            case "bankopen" -> World.bankOpen = Boolean.parseBoolean(word[1]);
            case "dialog" -> World.dialogOptions.add(rest);
            case "continue" -> World.dialogCanContinue = Boolean.parseBoolean(word[1]);
            case "production" -> World.productionOpen = Boolean.parseBoolean(word[1]);
            case "chat" -> plugin.getEventBus().post(new ChatMessage(ChatMessageType.GAMEMESSAGE, rest));
            case "tick" -> {
                for (int i = 0; i < number(word[1]); i++) {
                    plugin.tick();
                }
            }
            case "draw" -> ImageIO.write(plugin.getOverlayManager().draw(), "png", new File(word[1]));
            default -> throw new IllegalArgumentException("unknown command: " + word[0]);
        }
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }

    private static WorldPoint point(String[] word, int from) {
        return new WorldPoint(number(word[from]), number(word[from + 1]), number(word[from + 2]));
    }
}
