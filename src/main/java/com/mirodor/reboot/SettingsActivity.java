package com.mirodor.reboot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

public class SettingsActivity extends Activity {
    private static final String TAG_SETTINGS_FRAGMENT = "settings_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the theme
        String themeString = PreferenceManager.getDefaultSharedPreferences(this).
                getString(getString(R.string.pref_key_theme), getString(R.string.orange_theme_name));
        // The stored preference is a style resource name, and it is looked up by that name at
        // runtime.
        int resId = getResources().getIdentifier(themeString, "style", getPackageName());
        // The theme is set before the fragment is added, so the fragment's views are built with
        // it.
        setTheme(resId);

        if (getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);

        // Display the settings fragment as the main content
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new SettingsFragment(), TAG_SETTINGS_FRAGMENT).commit();
    }

    // Handles up button on the ActionBar by returning to caller activity with result OK
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                backWithResult();
                handled = true;
                break;
        }
        // Only the home item is handled here. Any other item falls through to the default
        // handling.
        if (!handled)
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    // Handles back button on the NavigationBar by returning to caller activity with result OK
    @Override
    public void onBackPressed() {
        // Back and up both go through here, so the caller gets RESULT_OK however the user leaves.
        backWithResult();
    }

    // Creates an empty intent, sets the result as OK and finishes the activity
    private void backWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
