package app.mapper;

import app.faq2.FaqItem;
import app.faq2.ItemGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PassGrouper {

    public List<ItemGroup> groupByKey(List<FaqItem> items) {
        List<ItemGroup> localItems = new ArrayList<>();

        // LinkedHashMap keeps the groups in the order each category id first appears, so the
        // output follows the input order.
        HashMap<String, ItemGroup> map = new LinkedHashMap<>();
        for (FaqItem item : items) {
            if (!map.containsKey(item.getCategory().getId())) {
                // the group contains the items belonging to the current category
                ItemGroup group = new ItemGroup(item.getCategory());
                map.put(item.getCategory().getId(), group);
            }
            // Items are grouped by category id, not by category object. The group keeps the
            // category of its first item, and each item is added as a new copy.
            map.get(item.getCategory().getId()).addItem(
                    new FaqItem(item.getId(), item.getTitle(), item.getBody(), item.getPosition(),
                            item.getCategory(), item.getIndex()));
        }

        // after grouping the items by category, put the groups in a new result list
        for (Map.Entry<String, ItemGroup> entry : map.entrySet()) {
            localItems.add(entry.getValue());
        }

        return localItems;
    }
}
