/*
 * Robolectric tests of the shortcut list, both as a CREATE_SHORTCUT picker and as the source of
 * shortcuts that are then launched. createShortcut taps an entry and returns the activity's
 * result. run builds whatever activity the shortcut's EXTRA_SHORTCUT_INTENT names, following the
 * same target a launcher would. Entries use the order of MainActivityTest's COMMANDS and WARNINGS,
 * so index i in both refers to the same option.
 */
package com.mirodor.reboot;

import static com.mirodor.reboot.MainActivityTest.COMMANDS;
import static com.mirodor.reboot.MainActivityTest.WARNINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import eu.chainfire.libsuperuser.Shell;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest extends PhoneTest {
    private ShortcutActivity started(Intent intent) {
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
        finishTasks();
        return activity;
    }

    /** Taps option i in a list started for CREATE_SHORTCUT and gives back the result. */
    private static Intent createShortcut(ShortcutActivity activity, int i) {
        // The asserts below hold only when the activity was started with ACTION_CREATE_SHORTCUT; a
        // tap then finishes it with a result.
        shadowOf((ListView) activity.findViewById(R.id.shortcutListView)).performItemClick(i);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static Activity run(Intent shortcut) throws ClassNotFoundException {
        // Turns the component's class name into a class; asSubclass throws ClassCastException if
        // the target is not an Activity.
        Class<? extends Activity> target = Class.forName(shortcut.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(target, shortcut).setup().get();
    }

    @Test
    public void creatingAShortcutReturnsTheOptionsNameIconAndTarget() {
        ShortcutActivity activity = started(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        ListView list = activity.findViewById(R.id.shortcutListView);
        assertTrue(list.isShown());
        // Seven entries, one per reboot option.
        assertEquals(7, list.getCount());
        // Builds row 4 straight from the adapter, so its label can be read without layout; index 4
        // is hot reboot, as in the card order.
        TextView label = list.getAdapter().getView(4, null, list).findViewById(R.id.shortcutTextView);
        assertEquals(activity.getString(R.string.label_hot_reboot), label.getText().toString());

        Intent result = createShortcut(activity, 4);
        assertEquals(activity.getString(R.string.label_hot_reboot), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(activity.getPackageName(), icon.packageName);
        // The icon is passed by its full resource name, package:type/name, so the launcher can
        // load it from this package.
        assertEquals("com.mirodor.reboot:drawable/ic_short_hot_reboot", icon.resourceName);
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Each option has its own target activity; hot reboot maps to ShortcutHotRebootActivity.
        assertEquals(ShortcutHotRebootActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void startedAnyOtherWayATapReturnsNothing() {
        // An intent with no action, as from an ordinary start.
        ShortcutActivity activity = started(new Intent());
        shadowOf((ListView) activity.findViewById(R.id.shortcutListView)).performItemClick(0);

        // Neither finishing nor a result intent: outside the picker, a tap returns nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void withoutRootTheNoRootMessageShowsInsteadOfTheList() {
        // Set before building, so the root check finds no root.
        Shell.SU.granted = false;
        ShortcutActivity activity = started(new Intent(Intent.ACTION_CREATE_SHORTCUT));

        assertTrue(activity.findViewById(R.id.shortcutNoRootTextView).isShown());
        assertFalse(activity.findViewById(R.id.shortcutListView).isShown());
    }

    @Test
    public void eachShortcutConfirmsThenRunsItsOwnCommandsAndFinishes() throws Exception {
        for (int i = 0; i < COMMANDS.length; i++) {
            // A fresh picker for each option, since createShortcut finishes the one it used.
            Intent shortcut = createShortcut(started(new Intent(Intent.ACTION_CREATE_SHORTCUT)), i).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

            // Launching the shortcut must ask first, and the warning shown must be this option's
            // own.
            Activity declined = run(shortcut);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(declined.getString(WARNINGS[i]), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            finishTasks();
            // Declining still finishes the shortcut activity and runs no command.
            assertTrue(declined.isFinishing());
            assertEquals(Collections.emptyList(), Shell.SU.commands);

            Activity confirmed = run(shortcut);
            // Confirming runs exactly this option's commands and then finishes.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            finishTasks();
            assertTrue(confirmed.isFinishing());
            assertEquals(Arrays.asList(COMMANDS[i]), Shell.SU.commands);
            // Cleared so the next option is checked against its own commands only.
            Shell.SU.commands.clear();
        }
    }
}
