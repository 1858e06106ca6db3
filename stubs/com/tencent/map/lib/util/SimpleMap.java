/* Stand-in for the Tencent map engine's SimpleMap: a small thread-safe key/value map. */
package com.tencent.map.lib.util;

import java.util.HashMap;

public class SimpleMap<K, V> {

    private final HashMap<K, V> map = new HashMap<>();

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }
}
