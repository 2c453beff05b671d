/*
 * Loads the preference screen each time the fragment is created. super.onCreate must run first so
 * the fragment's preference manager exists before the XML is inflated into it.
 */
package com.mirodor.reboot;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Shows the preferences from R.xml.preferences; their values are stored in the default shared
 * preferences that the activities read.
 */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
