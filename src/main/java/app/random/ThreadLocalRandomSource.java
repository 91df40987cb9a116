/*
 * Backs Kotlin's Random with the calling thread's ThreadLocalRandom, fetched again on each getImpl
 * call.
 */
package app.random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
