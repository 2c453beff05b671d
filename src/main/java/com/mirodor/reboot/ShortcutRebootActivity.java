/*
 * Runs a reboot request from a shortcut. The activity shows an empty layout and either passes
 * REBOOT to RebootAsync at once or first asks in a themed dialog. The confirmation preference,
 * true when unset, picks the path, and the dialog's click and dismiss listeners both call finish
 * so the activity closes with the dialog.
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ShortcutRebootActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        final RebootAsync rebootAsync = new RebootAsync();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.pref_key_confirmation), true)) {
            // Builds the style name from "Alert" and the stored theme name, so the dialog matches
            // the chosen theme; the orange theme name is used when none is stored.
            String themeDialogString = "Alert" + PreferenceManager.
                    getDefaultSharedPreferences(this).getString(getResources().getString(
                    R.string.pref_key_theme), getString(R.string.orange_theme_name));
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button starts the reboot; any other button falls through
                    // to the finish() after the switch.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            rebootAsync.execute(RebootAsync.RebootOptions.REBOOT);
                            break;
                    }
                    finish();
                }
            };
            // Dismissal by a back press or by touching outside the dialog also ends the activity,
            // not only the buttons.
            DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(getString(R.string.warning_reboot))
                    .setPositiveButton(getString(R.string.dialog_reboot_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.dialog_no), dialogClickListener)
                    .setOnDismissListener(dialogDismissListener)
                    .show();
        } else {
            rebootAsync.execute(RebootAsync.RebootOptions.REBOOT);
        }
    }
}
