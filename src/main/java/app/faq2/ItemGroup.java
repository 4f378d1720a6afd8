/*
 * Holds the FAQ items of one category in insertion order until sortItems reorders them.
 */
package app.faq2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemGroup {
    private final FaqCategory owner;
    private List<FaqItem> items;

    public ItemGroup(FaqCategory owner) {
        this.owner = owner;
        items = new ArrayList<>();
    }

    public void addItem(FaqItem item) {
        items.add(item);
    }

    public FaqCategory getOwner() {
        return owner;
    }

    public List<FaqItem> getItems() {
        return items;
    }

    public void sortItems() {
        // Sorts in place by descending position, so positions 1, 3, 2 become 3, 2, 1.
        if (items != null)
            Collections.sort(items, (item1, item2) -> item2.getPosition() - item1.getPosition());
    }
}
