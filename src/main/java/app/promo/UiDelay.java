package app.promo;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay. Every method posts to the same main-looper Handler;
 * the names differ only by caller.
 */
public class UiDelay {

    public interface Task extends Runnable {
    }

    public interface DelayedAction extends Runnable {
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void post(Task task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runDelayed(DelayedAction action, long delayMillis) {
        postDelayed(action, delayMillis);
    }

    public static void schedule(Task task, long delayMillis) {
        postDelayed(task, delayMillis);
    }
}
