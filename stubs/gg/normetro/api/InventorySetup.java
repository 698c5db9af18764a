// Stand-in of the client's inventory setup: the items and amounts added.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class InventorySetup {
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    public void add(int itemId, int amount) {
        items.merge(itemId, amount, Integer::sum);
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }
}
