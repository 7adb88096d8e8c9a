/*
 * Linear membership tests for int and object arrays; a null array contains nothing, and object
 * elements are compared with Objects.equals, so a null value matches a null element.
 */
package app.util;

import java.util.Objects;

public final class ArrayUtils {
    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean containsElement(T[] array, T value) {
        int length = array == null ? 0 : array.length;
        for (int i = 0; i < length; i++) {
            if (Objects.equals(array[i], value)) {
                return true;
            }
        }
        return false;
    }
}
