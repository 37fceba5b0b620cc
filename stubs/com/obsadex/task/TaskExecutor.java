/*
 * Stand-in for part of the com.obsadex SDK that its campaign requests build on (not served):
 * runs a request's task on a background thread and then tells its listener that it has finished.
 */
package com.obsadex.task;

import android.content.Context;

import com.mintegral.msdk.base.common.e.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static TaskExecutor instance;
    private final TaskManager manager = new TaskManager();

    public static synchronized TaskExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public TaskManager getTaskManager() {
        return manager;
    }

    public static class TaskManager {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        /** Runs the task, then reports a.a_2.e to the listener. */
        public void a(final a task, final a.b listener) {
            executor.execute(() -> {
                task.a();
                if (listener != null) {
                    listener.a(a.a_2.e);
                }
            });
        }
    }
}
