/*
 * Holds one fixed integer id as a compile-time constant.
 */
package app.res;

public final class AppIds {
    public static final int mainContentId = 0x7f0a0268;
}
