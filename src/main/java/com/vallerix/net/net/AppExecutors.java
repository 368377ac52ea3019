/*
 * Runs background work on two executors: a single db-io thread runs database tasks one at a time
 * in the order they were sent. The net-io pool starts a thread for each concurrent server call and
 * reuses idle threads.
 */
package com.vallerix.net.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors: one thread for the local database, a pool for the server calls.
 */
public final class AppExecutors {
    private static final ExecutorService DB_IO = Executors.newSingleThreadExecutor(r -> daemon(r, "db-io"));
    private static final ExecutorService NET_IO = Executors.newCachedThreadPool(r -> daemon(r, "net-io"));

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }

    public static void runDbIO(Runnable runnable) {
        DB_IO.execute(runnable);
    }

    public static void runNetIO(Runnable runnable) {
        NET_IO.execute(runnable);
    }
}
