package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

public final class ImmutableCollections {

    public static <K, V> Map<K, V> mapOf(K k, V v, K k2, V v2, K k3, V v3) {
        // A repeated key overwrites the earlier value, so the result can hold fewer than three
        // entries.
        Map<K, V> map = newMap(3, false);
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        // Only the unmodifiable wrapper leaves this method, so the backing map cannot be changed
        // afterwards.
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOfArrays(K[] keys, V[] values) {
        // Mismatched lengths fail fast instead of silently dropping the extra keys or values.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
        }
        int length = keys.length;
        // Zero and one entries return the shared empty map and a singleton map, so no backing map
        // is allocated.
        if (length == 0) {
            return Collections.emptyMap();
        }
        if (length != 1) {
            Map<K, V> newMap = newMap(length, false);
            for (int i = 0; i < keys.length; i++) {
                newMap.put(keys[i], values[i]);
            }
            return Collections.unmodifiableMap(newMap);
        }
        return Collections.singletonMap(keys[0], values[0]);
    }

    @Deprecated
    public static <T> Set<T> setOf(T t, T t2, T t3) {
        // Duplicate arguments collapse, so the set can hold fewer than three elements.
        Set newSet = newSet(3, false);
        newSet.add(t);
        newSet.add(t2);
        newSet.add(t3);
        return Collections.unmodifiableSet(newSet);
    }

    @Deprecated
    public static <T> Set<T> setOfAll(T... elements) {
        // Sizes 0 to 4 take fixed paths; larger inputs are copied in bulk. Duplicates collapse in
        // every path.
        int length = elements.length;
        if (length == 0) {
            return Collections.emptySet();
        }
        if (length == 1) {
            return Collections.singleton(elements[0]);
        }
        if (length == 2) {
            T t = elements[0];
            T t2 = elements[1];
            Set newSet = newSet(2, false);
            newSet.add(t);
            newSet.add(t2);
            return Collections.unmodifiableSet(newSet);
        } else if (length == 3) {
            return setOf(elements[0], elements[1], elements[2]);
        } else {
            if (length != 4) {
                Set newSet2 = newSet(length, false);
                Collections.addAll(newSet2, elements);
                return Collections.unmodifiableSet(newSet2);
            }
            T t3 = elements[0];
            T t4 = elements[1];
            T t5 = elements[2];
            T t6 = elements[3];
            Set newSet3 = newSet(4, false);
            newSet3.add(t3);
            newSet3.add(t4);
            newSet3.add(t5);
            newSet3.add(t6);
            return Collections.unmodifiableSet(newSet3);
        }
    }

    private static <K, V> Map<K, V> newMap(int i, boolean z) {
        // The flag is ignored here. Up to 256 entries use ArrayMap; beyond that a HashMap with
        // load factor 1.0 is sized to the count.
        return i <= 256 ? new ArrayMap(i) : new HashMap(i, 1.0f);
    }

    private static <T> Set<T> newSet(int i, boolean z) {
        // When z is false the limit is 256 with load factor 1.0; when true, 128 with 0.75. Every
        // caller here passes false.
        return i <= (true != z ? 256 : 128) ? new ArraySet(i) : new HashSet(i, (float) (true != z ? 1.0d : 0.75d));
    }
}
