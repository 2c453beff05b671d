/*
 * Robolectric tests of the main screen against Shell.SU, which records every command. They check
 * that the root answer decides whether the seven cards and the settings item show. They check that
 * each card shows its own warning and runs its own su commands only on the positive button. They
 * also check that turning the confirmation preference off skips the dialog.
 */
package com.mirodor.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import eu.chainfire.libsuperuser.Shell;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PhoneTest {
    /**
     * Index i here matches WARNINGS[i] and COMMANDS[i], and ShortcutTest assumes its shortcut list
     * uses this same order.
     */
    static final int[] CARDS = {R.id.rebootRebootCardView, R.id.recoveryRebootCardView,
            R.id.bootloaderRebootCardView, R.id.downloadRebootCardView, R.id.hotRebootCardView,
            R.id.safeModeRebootCardView, R.id.powerOffRebootCardView};
    /** Each option's warning and su commands, in the order of the cards. */
    static final int[] WARNINGS = {R.string.warning_reboot, R.string.warning_recovery,
            R.string.warning_bootloader, R.string.warning_download, R.string.warning_hot_reboot,
            R.string.warning_safe_mode, R.string.warning_power_off};
    /**
     * Safe mode expects two commands in this order; the assertions compare whole lists, so an
     * extra, missing or reordered command fails.
     */
    static final String[][] COMMANDS = {{"reboot"}, {"reboot recovery"}, {"reboot bootloader"},
            {"reboot download"}, {"setprop ctl.restart zygote"},
            {"setprop persist.sys.safemode 1", "setprop ctl.restart zygote"}, {"reboot -p"}};

    /** The settings item as the action bar holds it now. */
    static MenuItem settingsItem(Activity activity) {
        // Finds the framework's action bar view by its system id; if the window has no such view,
        // bar is null and getMenu throws.
        Toolbar bar = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        return bar.getMenu().findItem(R.id.menu_settings);
    }

    @Test
    public void rootShowsTheSevenCardsAndTheSettingsItem() {
        // setup creates, starts and resumes the activity, but the root check only waits in
        // PhoneTest's paused executor, so the checking text shows while the cards and the settings
        // item stay hidden.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.rootTextView).isShown());
        assertFalse(activity.findViewById(CARDS[0]).isShown());
        assertFalse(settingsItem(activity).isVisible());

        // Runs the root check and delivers its result, which is granted because PhoneTest sets it.
        finishTasks();

        for (int card : CARDS)
            assertTrue(activity.findViewById(card).isShown());
        // Checks the last card's label to show the cards are filled with their own text, not just
        // made visible.
        TextView label = activity.findViewById(R.id.powerOffRebootCardView).findViewById(R.id.rebootCardTextView);
        assertEquals(activity.getString(R.string.label_power_off), label.getText().toString());
        assertFalse(activity.findViewById(R.id.rootTextView).isShown());
        assertFalse(activity.findViewById(R.id.noRootTextView).isShown());
        assertTrue(settingsItem(activity).isVisible());
    }

    @Test
    public void noRootShowsTheMessageAndNoCards() {
        // Set before the activity is built, so the background check reads false.
        Shell.SU.granted = false;
        MainActivity activity = started();

        assertTrue(activity.findViewById(R.id.noRootTextView).isShown());
        for (int card : CARDS)
            assertFalse(activity.findViewById(card).isShown());
        assertFalse(settingsItem(activity).isVisible());
    }

    private MainActivity started() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishTasks();
        return activity;
    }

    static void tap(Activity activity, int card) {
        activity.findViewById(card).findViewById(R.id.rebootCardRelativeLayout).performClick();
    }

    @Test
    public void eachCardWarnsAndYesRunsItsOwnCommands() {
        MainActivity activity = started();

        for (int i = 0; i < CARDS.length; i++) {
            tap(activity, CARDS[i]);
            // The latest dialog is the one this iteration's tap opened, because each tap shows a
            // new one.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(WARNINGS[i]), shadowOf(dialog).getMessage().toString());
            // Power off is the only card whose positive button has its own text.
            int yes = CARDS[i] == R.id.powerOffRebootCardView ? R.string.dialog_power_off_yes : R.string.dialog_reboot_yes;
            assertEquals(activity.getString(yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            finishTasks();
            // Declining and draining all tasks must leave no command, so No never schedules
            // anything.
            assertEquals(Collections.emptyList(), Shell.SU.commands);

            tap(activity, CARDS[i]);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            finishTasks();
            assertEquals(Arrays.asList(COMMANDS[i]), Shell.SU.commands);
            // Cleared so the next card's assertion sees only its own commands.
            Shell.SU.commands.clear();
        }
    }

    @Test
    public void withConfirmationOffATapRunsAtOnce() {
        MainActivity activity = started();
        // commit writes synchronously, so the value is stored before the tap reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.pref_key_confirmation), false).commit();

        tap(activity, R.id.downloadRebootCardView);
        finishTasks();

        // Null means no dialog was shown at any point in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("reboot download"), Shell.SU.commands);
    }
}
