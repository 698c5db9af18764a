// Stand-in: the game world of the client, as plain state that the example and the tests set.
// Every command the plugin sends to the game is printed as one line and kept in `commands`.
package gg.normetro.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class World {
    public static Player player;
    public static final List<TileObject> objects = new ArrayList<>();
    public static final List<NPC> npcs = new ArrayList<>();
    public static final Map<Integer, Integer> inventory = new HashMap<>();
    public static final Map<Integer, Integer> bank = new HashMap<>();
    public static final Map<Integer, Integer> varbits = new HashMap<>();
    public static final Set<Integer> equipment = new HashSet<>();
    public static final List<String> dialogOptions = new ArrayList<>();
    public static boolean bankOpen;
    public static boolean dialogCanContinue;
    public static boolean productionOpen;
    public static WorldPoint destination;
    public static final List<String> commands = new ArrayList<>();

    static {
        reset();
    }

    private World() {
    }

    public static void reset() {
        player = new Player();
        objects.clear();
        npcs.clear();
        inventory.clear();
        bank.clear();
        varbits.clear();
        equipment.clear();
        dialogOptions.clear();
        bankOpen = false;
        dialogCanContinue = false;
        productionOpen = false;
        destination = null;
        commands.clear();
    }

    public static void command(String line) {
        System.out.println("> " + line);
        commands.add(line);
    }

    /** The one nearest to the local player of those that pass the filter, or null. */
    public static <T> T nearest(List<T> candidates, Function<T, WorldPoint> location, Predicate<T> filter) {
        WorldPoint from = player.getWorldLocation();
        return candidates.stream().filter(filter)
                .min(Comparator.comparingInt(c -> location.apply(c).distanceTo(from)))
                .orElse(null);
    }
}
