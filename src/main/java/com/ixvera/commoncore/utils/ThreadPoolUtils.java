/*
 * Runs background tasks on one cached thread pool shared by the whole process.
 */
package com.ixvera.commoncore.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background jobs.
 */
public class ThreadPoolUtils {

    /**
     * Created eagerly when the class loads, so newInstance always returns this same object.
     */
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();

    /**
     * A cached pool creates threads on demand and reuses idle ones. It has no upper bound on how
     * many run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolUtils newInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
