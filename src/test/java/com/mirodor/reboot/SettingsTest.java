/*
 * Robolectric tests of the settings screen and its way back to the main screen. The first walks
 * the whole round trip: the menu item starts SettingsActivity for a result, and a theme is picked
 * through its ListPreference. Back then returns RESULT_OK, and delivering that result rebuilds
 * MainActivity in the red theme without a second root check. The second finds each library entry
 * by title and checks that it opens its own link.
 */
package com.mirodor.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PhoneTest {
    /**
     * With resolveRefs true a reference to a color resource is followed, so data holds the color
     * value itself and not a resource id.
     */
    private static int color(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void aThemeChosenInSettingsShowsOnTheMainScreenAfterBack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        finishTasks();
        // The root check has finished first, so the main screen is in its rooted state with the
        // settings item visible.
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);

        // Started for a result, since the theme change reaches MainActivity only through the
        // result it receives.
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The settings fragment is expected in android.R.id.content, the activity's root
        // container.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ((ListPreference) fragment.findPreference(settings.getString(R.string.pref_key_theme)))
                .setValue(settings.getString(R.string.red_theme_name));
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        MainActivity before = main.get();
        // Hands the result to MainActivity as the framework would on return; the idle below lets
        // any work it posted run.
        shadowOf(before).receiveResult(intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity after = main.get();

        // A different instance proves the activity was rebuilt, which is how the new theme takes
        // effect.
        assertNotSame(before, after);
        // No queued task, and the cards showing without finishTasks, show the rebuilt screen
        // reused the retained root answer.
        assertFalse(executor.hasQueuedTasks());
        assertTrue(after.findViewById(R.id.rebootRebootCardView).isShown());
        assertEquals(after.getColor(R.color.primary_red), color(after.getTheme(), android.R.attr.colorPrimary));
        MainActivityTest.tap(after, R.id.rebootRebootCardView);
        // The dialog's own context must carry the red accent too, so dialogs follow the theme and
        // not only the activity.
        assertEquals(after.getColor(R.color.accent_red), color(ShadowAlertDialog.getLatestAlertDialog().getContext().getTheme(), android.R.attr.colorAccent));
    }

    @Test
    public void eachLibraryEntryAsksForItsPageAndUpReturnsOk() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        int[] titles = {R.string.pref_title_libsuperuser, R.string.pref_title_materialicons, R.string.pref_title_assetstudio};
        int[] links = {R.string.pref_link_libsuperuser, R.string.pref_link_materialicons, R.string.pref_link_assetstudio};

        for (int i = 0; i < titles.length; i++) {
            // Searches by title instead of using a fixed position, so other preferences can move;
            // a missing title runs past the list's end and throws.
            int position = 0;
            while (!settings.getString(titles[i]).equals(((Preference) list.getItemAtPosition(position)).getTitle()))
                position++;
            shadowOf(list).performItemClick(position);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the one its own click started.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(settings.getString(links[i]), intent.getDataString());
        }

        // Up must finish with RESULT_OK just as back does.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
