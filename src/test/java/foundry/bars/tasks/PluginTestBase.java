/*
 * Base of the plugin tests. Each test starts a new plugin on a reset World and stops it
 * afterwards. act() ticks until the plugin sends something, and the helpers place objects and
 * Kovac and read task constants by reflection.
 */
package foundry.bars.tasks;

import gg.normetro.client.World;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the plugin as the client does, on an empty world with the local player at 0, 0. */
public abstract class PluginTestBase {
    protected SquireGiantsFoundry plugin;

    @BeforeEach
    void startPlugin() {
        // World is static and shared across tests, so it has to be cleared before the plugin
        // starts.
        World.reset();
        plugin = new SquireGiantsFoundry();
        plugin.start();
    }

    @AfterEach
    void stopPlugin() {
        plugin.stop();
    }

    /** Ticks until the plugin sends the game something (six ticks at most, past any sleep) and returns what it sent. */
    protected List<String> act() {
        World.commands.clear();
        // Stops at the first tick that sends anything, so only that tick's commands come back; six
        // ticks cover a two-tick sleep with room to spare.
        for (int i = 0; i < 6 && World.commands.isEmpty(); i++) {
            plugin.tick();
        }
        // Copied because the next act() clears the live list.
        return new ArrayList<>(World.commands);
    }

    protected static TileObject object(int id, int x, int y, String... actions) {
        // The actions are the menu options the object offers; giving none offers none, as the
        // pouring test relies on.
        TileObject object = new TileObject(id, new WorldPoint(x, y, 0), List.of(actions));
        World.objects.add(object);
        return object;
    }

    protected static void kovacAt(int x, int y) {
        // Tasks find the NPC by this exact name.
        World.npcs.add(new NPC("Kovac", new WorldPoint(x, y, 0)));
    }

    /** A string the task hides: read from the task's own field, as it comes out at run time. */
    protected static Object hidden(Class<?> task, String field) throws ReflectiveOperationException {
        var declared = task.getDeclaredField(field);
        declared.setAccessible(true);
        // get(null) reads a static field only; for an instance field it throws
        // NullPointerException.
        return declared.get(null);
    }

    protected static String hidden(Class<?> task, String field, int index) throws ReflectiveOperationException {
        // For a field that holds a String array, returns the entry at index; other types fail the
        // cast.
        return ((String[]) hidden(task, field))[index];
    }
}
