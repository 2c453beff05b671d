/*
 * Reboots into download mode from a launcher shortcut, using an "Alert" dialog styled to match the
 * stored theme. If the confirmation preference is on or unset, a dialog asks first, and only the
 * positive button starts RebootAsync with DOWNLOAD. Every way out of the dialog finishes this
 * activity. If the preference is off, the reboot runs with no prompt.
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ShortcutDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);

        // One task, declared final so the listener can reach it. An AsyncTask can only be executed
        // once.
        final RebootAsync rebootAsync = new RebootAsync();

        // Prompting is the default, because the preference reads true when it has never been
        // saved.
        if (PreferenceManager.getDefaultSharedPreferences(
                this).getBoolean(getString(R.string.pref_key_confirmation), true)) {
            // Set up the input as string for resources
            String themeDialogString = "Alert" + PreferenceManager.getDefaultSharedPreferences(
                    this).getString(getResources().getString(
                    R.string.pref_key_theme), getString(R.string.orange_theme_name));
            // Look up the dialog theme style resource
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());

            // Shared by the yes and no buttons. The no button simply falls through to finish.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            rebootAsync.execute(RebootAsync.RebootOptions.DOWNLOAD);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                    finish();
                }
            };

            // Covers closing the dialog by back or an outside tap, which fires no button click, so
            // the activity still finishes.
            DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            };

            // The style id comes from the "Alert" name built above.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(getString(R.string.warning_download))
                    .setPositiveButton(getString(R.string.dialog_reboot_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.dialog_no), dialogClickListener)
                    .setOnDismissListener(dialogDismissListener)
                    .show();
        } else {
            // With confirmation off, the reboot command is queued immediately.
            rebootAsync.execute(RebootAsync.RebootOptions.DOWNLOAD);
        }
    }
}
