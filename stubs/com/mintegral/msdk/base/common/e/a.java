/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * a background task (a() does the work) and the listener told of its state.
 */
package com.mintegral.msdk.base.common.e;

public abstract class a {
    public abstract void a();

    public abstract void b();

    /** Told of the task's state; a_2.e means it has finished. */
    public interface b {
        void a(int state);
    }

    public static class a_2 {
        public static final int e = 5;
    }
}
