/*
 * Records a node's key together with the ids of those children whose id is a key in a lookup map,
 * kept in child order.
 */
package a_plugin;

import java.util.List;

public final class FilteredItems {
    public final ItemKey id;
    public final SpilledModel matching;

    public FilteredItems(ItemNode dto,
                                    IntObjectMap2 lookup) {
        this.id = dto.key;
        // Capacity is set to the total child count, an upper bound on how many ids can match.
        this.matching = new SpilledModel(ItemNode.children(4, dto).size());
        List children = ItemNode.children(4, dto);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ItemNode item = (ItemNode) children.get(i);
            if (lookup.containsKey(item.id)) {
                this.matching.add(item.id);
            }
        }
    }
}
