/*
 * The activity calls executeCheckRoot, and the answer is cached in mRootChecked and mHasRoot.
 * Because the fragment is retained, an activity recreated after a rotation can read isRootChecked
 * and isHasRoot instead of asking again. mCallbacks always points at whichever activity is
 * currently attached, or is null between detach and attach.
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;

import eu.chainfire.libsuperuser.Shell;

/**
 * Headless fragment, retained across configuration changes, that asks for root off the main thread
 * and reports the answer to the activity it is attached to when the check ends.
 */
public class TaskFragment extends Fragment {
    private TaskCallbacks mCallbacks;
    private boolean mRootChecked;
    private boolean mHasRoot;

    public interface TaskCallbacks {
        /**
         * Runs on the main thread; for CHECK_ROOT, result is whether root was granted.
         */
        void onPostExecute(TaskFragmentTask taskFragmentTask, boolean result);
    }

    public enum TaskFragmentTask {
        CHECK_ROOT
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the cached root answer, when the activity is destroyed and
        // rebuilt for a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement TaskCallbacks.
        mCallbacks = (TaskCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a task that ends while no activity is attached does not call into a destroyed
        // one.
        mCallbacks = null;
    }

    public void executeCheckRoot() {
        new CheckRootAsync().execute();
    }

    public void executeReboot(RebootAsync.RebootOptions rebootOption) {
        // Each call starts a new RebootAsync; nothing here tracks or cancels earlier ones.
        new RebootAsync().execute(rebootOption);
    }

    public boolean isRootChecked() {
        return mRootChecked;
    }

    public boolean isHasRoot() {
        return mHasRoot;
    }

    private class CheckRootAsync extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the main thread because asking for root can block.
            return Shell.SU.available();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The state is stored before the callback, so the callback can already read isHasRoot
            // and isRootChecked.
            mHasRoot = result;
            mRootChecked = true;
            // With no activity attached the result is only kept in the fields, and the next
            // activity must read isRootChecked itself.
            if (mCallbacks != null)
                mCallbacks.onPostExecute(TaskFragmentTask.CHECK_ROOT, result);
        }
    }
}
