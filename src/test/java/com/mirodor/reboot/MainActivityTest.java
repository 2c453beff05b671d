package com.mirodor.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import eu.chainfire.libsuperuser.Shell;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final int[] CARDS = {R.id.rebootRebootCardView, R.id.recoveryRebootCardView,
            R.id.bootloaderRebootCardView, R.id.downloadRebootCardView, R.id.hotRebootCardView,
            R.id.safeModeRebootCardView, R.id.powerOffRebootCardView};

    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Shell.SU.granted = true;
        Shell.SU.commands.clear();
    }

    private void finishTasks() {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings item as the action bar holds it now. */
    static MenuItem settingsItem(Activity activity) {
        Toolbar bar = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        return bar.getMenu().findItem(R.id.menu_settings);
    }

    @Test
    public void rootShowsTheSevenCardsAndTheSettingsItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.rootTextView).isShown());
        assertFalse(activity.findViewById(CARDS[0]).isShown());
        assertFalse(settingsItem(activity).isVisible());

        finishTasks();

        for (int card : CARDS)
            assertTrue(activity.findViewById(card).isShown());
        TextView label = activity.findViewById(R.id.powerOffRebootCardView).findViewById(R.id.rebootCardTextView);
        assertEquals(activity.getString(R.string.label_power_off), label.getText().toString());
        assertFalse(activity.findViewById(R.id.rootTextView).isShown());
        assertFalse(activity.findViewById(R.id.noRootTextView).isShown());
        assertTrue(settingsItem(activity).isVisible());
    }

    @Test
    public void noRootShowsTheMessageAndNoCards() {
        Shell.SU.granted = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishTasks();

        assertTrue(activity.findViewById(R.id.noRootTextView).isShown());
        for (int card : CARDS)
            assertFalse(activity.findViewById(card).isShown());
        assertFalse(settingsItem(activity).isVisible());
    }
}
