/*
 * Supplies Clock readings from the platform through one shared instance, returning
 * System.nanoTime, System.currentTimeMillis and Android's SystemClock.elapsedRealtime, and keeping
 * no state of its own.
 */
package app.util;

import android.os.SystemClock;

public class SystemClockSource implements Clock {
    /**
     * Created eagerly when the class loads; the private constructor means getInstance always hands
     * out this same object.
     */
    private static final SystemClockSource instance = new SystemClockSource();

    private SystemClockSource() {
    }

    public static Clock getInstance() {
        return instance;
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
