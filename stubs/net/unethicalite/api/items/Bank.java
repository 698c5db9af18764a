// Stand-in of the client's bank: withdraw moves items from the bank into the inventory.
package net.unethicalite.api.items;

import gg.normetro.client.World;

public final class Bank {
    private Bank() {
    }

    public static boolean isOpen() {
        return World.bankOpen;
    }

    public static void close() {
        World.command("close bank");
    }

    public static void withdraw(int itemId, int amount) {
        World.command("withdraw " + itemId + " " + amount);
        // Moves at once, even with the bank closed, unlike the game.
        int moved = Math.min(amount, World.bank.getOrDefault(itemId, 0));
        World.bank.merge(itemId, -moved, Integer::sum);
        World.inventory.merge(itemId, moved, Integer::sum);
    }
}
