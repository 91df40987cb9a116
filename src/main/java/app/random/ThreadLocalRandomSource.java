package app.random;

import A3.k_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Hands out the calling thread's own generator.
 */
public final class ThreadLocalRandomSource extends D3.a_2 {
    @Override
    public Random d() {
        // Fetched on each call, because the instance belongs to the current thread and must not be
        // cached or shared across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        k_2.d(current, "current(...)");
        return current;
    }
}
