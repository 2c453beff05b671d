/*
 * Base class for the activity tests. setUpPhone runs before every test to reset the static
 * Shell.SU state, which otherwise carries over between tests.
 */
package com.mirodor.reboot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import eu.chainfire.libsuperuser.Shell;

/**
 * Each test starts with the stand-in phone granting root and no command recorded; AsyncTasks wait
 * until finishTasks() runs them.
 */
abstract class PhoneTest {
    final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUpPhone() {
        // Every AsyncTask.execute now only queues on this executor until runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Shell.SU.granted = true;
        Shell.SU.commands.clear();
    }

    /** Runs what the main looper holds, then the AsyncTasks, then what they posted back. */
    void finishTasks() {
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();
        // The second idle is needed because onPostExecute is posted to the main looper; without
        // it, results such as TaskFragment's never reach the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
