package com.cyvetro.viddownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Work done on other threads (HTTP answers, Glide, the splash's timer) reaches the paused main
 * looper only while it is idled: idle it until the condition holds, within a real-time cap.
 */
public final class Looping {

    private Looping() {
    }

    public static void idleUntil(BooleanSupplier condition, long capMillis) {
        long end = System.currentTimeMillis() + capMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not reached within " + capMillis + " ms", condition.getAsBoolean());
    }
}
