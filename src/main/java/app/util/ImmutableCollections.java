/*
 * Builds read-only maps and sets, backing them with compact ArrayMap or ArraySet for up to 256
 * entries and with a HashMap or HashSet beyond that. Empty and single-entry array inputs return
 * the shared empty and singleton forms from Collections.
 */
package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

public final class ImmutableCollections {

    /**
     * A later duplicate key overwrites the earlier value, so the result can hold fewer than three
     * entries.
     */
    public static <K, V> Map<K, V> mapOf(K k, V v, K k2, V v2, K k3, V v3) {
        Map<K, V> map = newMap(3, false);
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOfArrays(K[] keys, V[] values) {
        // Rejects mismatched arrays before anything is built; for example, 3 keys and 2 values
        // throw with the message "3 != 2".
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
        }
        int length = keys.length;
        if (length == 0) {
            return Collections.emptyMap();
        }
        if (length != 1) {
            Map<K, V> map = newMap(length, false);
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], values[i]);
            }
            return Collections.unmodifiableMap(map);
        }
        return Collections.singletonMap(keys[0], values[0]);
    }

    @Deprecated
    public static <T> Set<T> setOf(T t, T t2, T t3) {
        Set<T> set = newSet(3, false);
        set.add(t);
        set.add(t2);
        set.add(t3);
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    public static <T> Set<T> setOfAll(T... elements) {
        int length = elements.length;
        if (length == 0) {
            return Collections.emptySet();
        }
        if (length == 1) {
            return Collections.singleton(elements[0]);
        }
        if (length == 2) {
            Set<T> set = newSet(2, false);
            set.add(elements[0]);
            set.add(elements[1]);
            return Collections.unmodifiableSet(set);
        } else if (length == 3) {
            return setOf(elements[0], elements[1], elements[2]);
        } else {
            if (length != 4) {
                Set<T> set = newSet(length, false);
                Collections.addAll(set, elements);
                return Collections.unmodifiableSet(set);
            }
            Set<T> set = newSet(4, false);
            set.add(elements[0]);
            set.add(elements[1]);
            set.add(elements[2]);
            set.add(elements[3]);
            return Collections.unmodifiableSet(set);
        }
    }

    private static <K, V> Map<K, V> newMap(int size, boolean z) {
        // Example: size 256 gives an ArrayMap, while 257 gives a HashMap with load factor 1.0,
        // sized to hold all entries without resizing.
        return size <= 256 ? new ArrayMap<>(size) : new HashMap<>(size, 1.0f);
    }

    private static <T> Set<T> newSet(int size, boolean z) {
        // With z false the threshold is 256 and the load factor 1.0; with z true they are 128 and
        // 0.75. Every call in this class passes false.
        return size <= (z ? 128 : 256) ? new ArraySet<>(size) : new HashSet<>(size, z ? 0.75f : 1.0f);
    }
}
