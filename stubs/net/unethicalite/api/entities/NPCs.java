// Stand-in of the client's NPCs: the nearest to the local player.
package net.unethicalite.api.entities;

import gg.normetro.client.World;

import net.runelite.api.NPC;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String name) {
        return World.nearest(World.npcs, npc -> npc.location, npc -> npc.name.equals(name));
    }
}
