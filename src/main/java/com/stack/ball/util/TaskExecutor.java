/*
 * Runs background tasks on one lazily created pool shared by every caller of post. Worker threads
 * are named TH#1, TH#2 and so on. Idle threads beyond the first five end after one second, and
 * pending tasks wait in a queue of up to 210 entries.
 */
package com.stack.ball.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    private ThreadPoolExecutor executor;
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue(210);
    private static TaskExecutor instance;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "TH#" + counter.getAndIncrement());
        }
    };

    private void enqueue(final Runnable runnable) {
        executor.execute(runnable);
    }

    private static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public static void post(final Runnable runnable) {
        getInstance().enqueue(runnable);
    }

    private TaskExecutor() {
        // A ThreadPoolExecutor adds threads past the core five only when the queue is full, so it
        // grows toward 60 threads once 210 tasks are waiting. A task arriving after that is
        // rejected by the default handler, which throws.
        executor = new ThreadPoolExecutor(5, 60, 1, TimeUnit.SECONDS, taskQueue,
                threadFactory);
    }

}
