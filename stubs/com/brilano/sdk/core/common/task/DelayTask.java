// Stand-in for the Brilano (AnyThink-style) ad SDK's DelayTask (com.brilano.sdk is not served by any registry).
// Runs a task once after a delay, on the main thread or (when onWorkerThread) on a worker thread;
// cancel() drops it if it has not run.
package com.brilano.sdk.core.common.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class DelayTask {
    private static Handler worker;
    private final long delay;
    private final Runnable task;
    private final Handler handler;

    public DelayTask(long delay, Runnable task, boolean onWorkerThread) {
        this.delay = delay;
        this.task = task;
        this.handler = onWorkerThread ? worker() : new Handler(Looper.getMainLooper());
    }

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread t = new HandlerThread("DelayTask");
            t.start();
            worker = new Handler(t.getLooper());
        }
        return worker;
    }

    public void start() {
        handler.postDelayed(task, delay);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
