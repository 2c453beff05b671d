/*
 * Handles the safe-mode shortcut: on creation it either sends SAFE_MODE to RebootAsync directly
 * or, when the confirmation preference is on or unset, shows a themed warning dialog first. The
 * positive button starts the request; the negative button, a back press or any other dismissal
 * only closes the activity via finish().
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ShortcutSafeModeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        final RebootAsync rebootAsync = new RebootAsync();

        // A missing preference counts as true, so the dialog is shown unless the user has switched
        // confirmation off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.pref_key_confirmation), true)) {
            String themeDialogString = "Alert" + PreferenceManager.
                    getDefaultSharedPreferences(this).getString(getResources().getString(
                    R.string.pref_key_theme), getString(R.string.orange_theme_name));
            // Looks up the style named by the theme preference with an "Alert" prefix; for
            // example, "Alert" plus "Dark" gives "AlertDark".
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            rebootAsync.execute(RebootAsync.RebootOptions.SAFE_MODE);
                            break;
                    }
                    finish();
                }
            };
            DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            };
            // The same listener serves both buttons; the switch on which tells them apart.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(getString(R.string.warning_safe_mode))
                    .setPositiveButton(getString(R.string.dialog_reboot_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.dialog_no), dialogClickListener)
                    .setOnDismissListener(dialogDismissListener)
                    .show();
        } else {
            rebootAsync.execute(RebootAsync.RebootOptions.SAFE_MODE);
        }
    }
}
