/*
 * Runs a power-off request from a shortcut. The activity shows an empty layout and either hands
 * RebootAsync the POWER_OFF option at once or first asks for confirmation in a themed dialog. The
 * confirmation preference picks the path, and when nothing is stored it counts as true, so the
 * dialog is shown. The dialog's button and dismiss listeners both finish the activity, so it
 * closes along with the dialog.
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ShortcutPowerOffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // Declared final so the anonymous click listener below can capture it.
        final RebootAsync rebootAsync = new RebootAsync();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.pref_key_confirmation), true)) {
            // The dialog style name is "Alert" plus the stored theme name, falling back to the
            // orange theme's name; a stored value of, say, "Dark" yields "AlertDark".
            String themeDialogString = "Alert" + PreferenceManager.
                    getDefaultSharedPreferences(this).getString(getResources().getString(
                    R.string.pref_key_theme), getString(R.string.orange_theme_name));
            // Resolves that name to a style id in this package at runtime; getIdentifier returns 0
            // when no such style exists.
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            rebootAsync.execute(RebootAsync.RebootOptions.POWER_OFF);
                            // falls through to close the activity
                        case DialogInterface.BUTTON_NEGATIVE:
                            finish();
                            break;
                    }
                }
            };
            DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(getString(R.string.warning_power_off))
                    .setPositiveButton(getString(R.string.dialog_power_off_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.dialog_no), dialogClickListener)
                    .setOnDismissListener(dialogDismissListener)
                    .show();
        } else {
            rebootAsync.execute(RebootAsync.RebootOptions.POWER_OFF);
        }
    }
}
