/*
 * Checks that ThreadLocalRandomSource works as a kotlin.random.Random backed by the calling
 * thread's ThreadLocalRandom, both called directly and through Kotlin's shuffled.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.collections.CollectionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomSourceTest {

    @Test
    public void threadLocalRandomSourceRollsFromTheCallingThreadsGenerator() {
        kotlin.random.Random random = new ThreadLocalRandomSource(); // each call uses the calling thread's ThreadLocalRandom
        int roll = random.nextInt(6); // 0..5
        List<String> order = CollectionsKt.shuffled(List.of("a", "b", "c"), random); // Kotlin APIs take it as any Random
        assertTrue(roll >= 0 && roll < 6);
        // Sorting the shuffled list shows it is a permutation of the input, whatever order was
        // drawn.
        assertEquals(List.of("a", "b", "c"), order.stream().sorted().toList());

        assertSame(ThreadLocalRandom.current(), ((ThreadLocalRandomSource) random).getImpl());
        Set<Integer> rolls = new HashSet<>();
        // With 600 rolls, the chance that a given face never appears is (5/6)^600, about 3e-48, so
        // a missing value would point to a narrowed range.
        for (int i = 0; i < 600; i++) {
            rolls.add(random.nextInt(6));
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), rolls);
    }
}
