/*
 * Runs submitted Runnables on one shared background thread, one at a time, in the order they were
 * submitted.
 */
package com.example.administrator.bangya.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {
    private static final HttpManager instance = new HttpManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HttpManager getInstance() {
        return instance;
    }

    public void executeRequest(Runnable request) {
        executor.execute(request);
    }
}
