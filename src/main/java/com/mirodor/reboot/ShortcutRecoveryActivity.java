/*
 * Handles the recovery shortcut: an empty-layout activity that sends RECOVERY to RebootAsync,
 * asking first when the confirmation preference (default true) is on. In that case a dialog styled
 * by the stored theme shows the recovery warning and reuses the reboot yes label. Each of its
 * buttons and its dismissal finish the activity.
 */
package com.mirodor.reboot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ShortcutRecoveryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        final RebootAsync rebootAsync = new RebootAsync();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.pref_key_confirmation), true)) {
            String themeDialogString = "Alert" + PreferenceManager.
                    getDefaultSharedPreferences(this).getString(getResources().getString(
                    R.string.pref_key_theme), getString(R.string.orange_theme_name));
            // A theme name with no matching "Alert" style gives id 0 here, and that id is then
            // handed to the builder as the dialog theme.
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button matches no case, so it reaches finish() without starting
                    // anything.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            rebootAsync.execute(RebootAsync.RebootOptions.RECOVERY);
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
            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(getString(R.string.warning_recovery))
                    .setPositiveButton(getString(R.string.dialog_reboot_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.dialog_no), dialogClickListener)
                    .setOnDismissListener(dialogDismissListener)
                    .show();
        } else {
            // With confirmation turned off the request starts right away and no dialog is shown.
            rebootAsync.execute(RebootAsync.RebootOptions.RECOVERY);
        }
    }
}
