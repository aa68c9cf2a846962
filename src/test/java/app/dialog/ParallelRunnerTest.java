/*
 * Runs ParallelRunner.runParallel over small item lists and checks what reaches the
 * ResultCallback. The worker lambda throws for chosen items, and the recovery lambda turns an item
 * and its error into a result string. A third argument of 1 rather than 0 lets a failing item be
 * tried again before recovery is used. Results may arrive in any order, so the first test sorts
 * them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParallelRunnerTest {

    /** Records what the runner reports. */
    private static final class Report implements ResultCallback<String, String> {
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        List<String> results;
        Throwable failure;

        @Override
        public void onProgress(int count) {
            progress.add(count);
        }

        @Override
        public void onResults(List<String> results) {
            this.results = results;
        }

        @Override
        public void onError(Throwable throwable) {
            failure = throwable;
        }
    }

    /**
     * Polls for up to 800 rounds of 10 ms, about eight seconds in all. Each round idles
     * Robolectric's main looper so that callbacks posted to it run. Polling stops once results or
     * a failure arrive.
     */
    private static void waitFor(Report report) throws InterruptedException {
        for (int i = 0; i < 800 && report.results == null && report.failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void everyItemGetsAResultAndAFailedOneTheRecoveredValue() throws Exception {
        Report report = new Report();

        ParallelRunner.runParallel(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), 3, 0,
                name -> {
                    // Items starting with b fail, so the recovery text stands in for b.jpg's
                    // result instead of the whole run failing.
                    if (name.startsWith("b")) throw new IllegalStateException("rejected");
                    return "sent " + name;
                },
                (name, error) -> "failed " + name + ": " + error.getMessage(),
                report);
        waitFor(report);

        assertNull(report.failure);
        List<String> sorted = new ArrayList<>(report.results);
        Collections.sort(sorted);
        // After sorting, the failed entry comes first because f sorts before s.
        assertEquals(Arrays.asList("failed b.jpg: rejected", "sent a.jpg", "sent c.jpg"), sorted);
        // One progress report per item.
        assertEquals(3, report.progress.size());
    }

    @Test
    public void aFailedItemIsTriedAgainWhenRetriesAreAllowed() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        Report report = new Report();

        ParallelRunner.runParallel(Collections.singletonList("a.jpg"), 1, 1,
                name -> {
                    // Only the first attempt throws, so the retry succeeds and the recovery value
                    // never appears.
                    if (attempts.incrementAndGet() == 1) throw new IllegalStateException("timeout");
                    return "sent " + name;
                },
                (name, error) -> "failed " + name,
                report);
        waitFor(report);

        assertEquals(Collections.singletonList("sent a.jpg"), report.results);
        assertEquals(2, attempts.get());
    }
}
