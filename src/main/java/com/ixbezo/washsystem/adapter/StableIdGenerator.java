/*
 * Gives each list item an id that does not change with its position, for as long as the map keeps
 * the item. create backs the map with a WeakHashMap, whose keys are matched by equals, so equal
 * items share one id and entries for discarded items can be dropped.
 */
package com.ixbezo.washsystem.adapter;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class StableIdGenerator {
    public final AbstractMap idMap;
    /**
     * The next id to hand out; it only grows, so an id is never handed out twice by this instance.
     */
    public long nextId = 1L;

    public StableIdGenerator(AbstractMap map) {
        this.idMap = map;
    }

    public static StableIdGenerator create() {
        return new StableIdGenerator(new WeakHashMap<>());
    }

    public final long getStableId(int position, List items) {
        // A null list, an out-of-range position or a null item yields -1.
        if (items == null || position < 0 || position >= items.size()) {
            return -1L;
        }
        Object item = items.get(position);
        if (item == null) {
            return -1L;
        }
        Map map = idMap;
        Long id = (Long) map.get(item);
        // An item seen for the first time takes the counter's value: three new items get 1, 2 and
        // 3, and the counter then stands at 4.
        if (id == null) {
            id = nextId++;
            map.put(item, id);
        }
        return id;
    }
}
