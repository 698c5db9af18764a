// Stand-in of the client's NPC: a name at a position.
package net.runelite.api;

import gg.normetro.client.World;

import net.runelite.api.coords.WorldPoint;

public class NPC {
    public final String name;
    public final WorldPoint location;

    public NPC(String name, WorldPoint location) {
        this.name = name;
        this.location = location;
    }

    public void interact(String action) {
        World.command("interact " + name + " " + action);
    }
}
