/*
 * Resolves the launcher activity from the manifest instead of naming a class, so it follows
 * whichever activity is declared as the entry. Unlike the other tests, it runs AsyncTasks as soon
 * as they are executed. It asserts nothing; its output is the visible text, printed depth first.
 */
package com.mirodor.reboot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The launcher's part, under Robolectric: starts the activity that the manifest names for
 * MAIN/LAUNCHER, lets the root check finish and prints the texts the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        // With an inline executor the root check runs inside execute; only its onPostExecute,
        // posted to the main looper, waits for the idle below.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // setPackage limits resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when no activity matches MAIN/LAUNCHER, which makes the
        // next line throw.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only shown, non-empty text views are printed, so hidden messages such as the no-root
        // text are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        // Recurses into every child in order, so text in nested layouts prints too.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
