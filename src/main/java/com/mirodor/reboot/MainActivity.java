/*
 * Shows a root-check spinner, then either a "no root" message or a column of reboot-option cards,
 * and passes the chosen action to a TaskFragment. onCreate applies the theme saved in preferences,
 * finds the TaskFragment by tag or creates it, and from it sets mRootStatus. It then sets the
 * views for that state at once, with no animation. When the root check finishes, onPostExecute
 * updates mRootStatus and animates the change. Each card calls doReboot, which may show a themed
 * confirmation dialog before calling the fragment's executeReboot. Any result from the settings
 * screen recreates the activity, so a new theme is read in onCreate.
 */
package com.mirodor.reboot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Root-check results reach this activity through onPostExecute, the TaskCallbacks method
 * implemented below.
 */
public class MainActivity extends Activity implements TaskFragment.TaskCallbacks {

    /**
     * Stays null until onCreateOptionsMenu runs, which is why showSettingsMenu checks it before
     * use.
     */
    private MenuItem mSettingsMenuItem;
    private ProgressBar mRootProgressBar;
    private TextView mRootTextView;
    private TextView mNoRootTextView;
    private RebootCardView mRebootRebootCardView;
    private RebootCardView mRecoveryRebootCardView;
    private RebootCardView mBootloaderRebootCardView;
    private RebootCardView mDownloadRebootCardView;
    private RebootCardView mHotRebootRebootCardView;
    private RebootCardView mSafeModeRebootCardView;
    private RebootCardView mPowerOffRebootCardView;
    private ScrollView mCardsScrollView;
    /**
     * The platform's short animation time, shared by both fade methods so they run at the same
     * speed.
     */
    private int mShortAnimationDuration;

    /**
     * Set on every path through onCreate before the visibility switch reads it;
     * onCreateOptionsMenu and onPostExecute also read or change it.
     */
    private RootStatus mRootStatus;

    /**
     * Lets onCreate find an existing fragment on a later creation, such as after recreate(), and
     * reuse its root result.
     */
    private static final String TAG_TASK_FRAGMENT = "task_fragment";
    private TaskFragment mTaskFragment;

    /**
     * CHECKING_ROOT shows the spinner, HAVE_ROOT shows the cards and settings item, and NO_ROOT
     * shows only the no-root text.
     */
    private enum RootStatus {
        CHECKING_ROOT, HAVE_ROOT, NO_ROOT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With readAgain false, XML defaults are written only for keys never set, so the theme and
        // confirmation reads below find a value.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // The stored theme value is used directly as a style resource name; getIdentifier returns
        // 0 when no style has that name.
        String themeString = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_theme), getString(R.string.orange_theme_name));
        int resId = getResources().getIdentifier(themeString, "style", getPackageName());
        // setTheme has to run before setContentView, or the layout is inflated with the previous
        // theme.
        setTheme(resId);

        setContentView(R.layout.activity_main);

        FragmentManager fm = getFragmentManager();
        // Null on first launch; non-null when a fragment with this tag is still attached to the
        // FragmentManager.
        mTaskFragment = (TaskFragment) fm.findFragmentByTag(TAG_TASK_FRAGMENT);

        mRootProgressBar = findViewById(R.id.rootProgressBar);
        mRootTextView = findViewById(R.id.rootTextView);
        mNoRootTextView = findViewById(R.id.noRootTextView);
        mRebootRebootCardView = findViewById(R.id.rebootRebootCardView);
        mRecoveryRebootCardView = findViewById(R.id.recoveryRebootCardView);
        mBootloaderRebootCardView = findViewById(R.id.bootloaderRebootCardView);
        mDownloadRebootCardView = findViewById(R.id.downloadRebootCardView);
        mHotRebootRebootCardView = findViewById(R.id.hotRebootCardView);
        mSafeModeRebootCardView = findViewById(R.id.safeModeRebootCardView);
        mPowerOffRebootCardView = findViewById(R.id.powerOffRebootCardView);
        mCardsScrollView = findViewById(R.id.cardsScrollView);

        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // No fragment yet: add one under the tag and start the root check right away.
        if (mTaskFragment == null) {
            mTaskFragment = new TaskFragment();
            fm.beginTransaction().add(mTaskFragment, TAG_TASK_FRAGMENT).commit();

            mRootStatus = RootStatus.CHECKING_ROOT;

            mTaskFragment.executeCheckRoot();
        } else {
            // Existing fragment: reuse its result if the check has finished, otherwise call
            // executeCheckRoot and wait for onPostExecute.
            if (mTaskFragment.isRootChecked()) {
                if (mTaskFragment.isHasRoot()) {
                    mRootStatus = RootStatus.HAVE_ROOT;
                } else {
                    mRootStatus = RootStatus.NO_ROOT;
                }
            } else {
                mRootStatus = RootStatus.CHECKING_ROOT;

                mTaskFragment.executeCheckRoot();
            }
        }

        // Views are set directly here, without animation; the animated change between states
        // happens only in onPostExecute.
        switch (mRootStatus) {
            case CHECKING_ROOT:
                mRootProgressBar.setVisibility(View.VISIBLE);
                mRootTextView.setVisibility(View.VISIBLE);
                mNoRootTextView.setVisibility(View.INVISIBLE);
                mRebootRebootCardView.setVisibility(View.INVISIBLE);
                mRecoveryRebootCardView.setVisibility(View.INVISIBLE);
                mBootloaderRebootCardView.setVisibility(View.INVISIBLE);
                mDownloadRebootCardView.setVisibility(View.INVISIBLE);
                mHotRebootRebootCardView.setVisibility(View.INVISIBLE);
                mSafeModeRebootCardView.setVisibility(View.INVISIBLE);
                mPowerOffRebootCardView.setVisibility(View.INVISIBLE);
                mCardsScrollView.setVisibility(View.INVISIBLE);

                break;
            case HAVE_ROOT:
                mRootProgressBar.setVisibility(View.INVISIBLE);
                mRootTextView.setVisibility(View.INVISIBLE);
                mNoRootTextView.setVisibility(View.INVISIBLE);
                mRebootRebootCardView.setVisibility(View.VISIBLE);
                mRecoveryRebootCardView.setVisibility(View.VISIBLE);
                mBootloaderRebootCardView.setVisibility(View.VISIBLE);
                mDownloadRebootCardView.setVisibility(View.VISIBLE);
                mHotRebootRebootCardView.setVisibility(View.VISIBLE);
                mSafeModeRebootCardView.setVisibility(View.VISIBLE);
                mPowerOffRebootCardView.setVisibility(View.VISIBLE);
                mCardsScrollView.setVisibility(View.VISIBLE);

                break;
            case NO_ROOT:
                mRootProgressBar.setVisibility(View.INVISIBLE);
                mRootTextView.setVisibility(View.INVISIBLE);
                mNoRootTextView.setVisibility(View.VISIBLE);
                mRebootRebootCardView.setVisibility(View.INVISIBLE);
                mRecoveryRebootCardView.setVisibility(View.INVISIBLE);
                mBootloaderRebootCardView.setVisibility(View.INVISIBLE);
                mDownloadRebootCardView.setVisibility(View.INVISIBLE);
                mHotRebootRebootCardView.setVisibility(View.INVISIBLE);
                mSafeModeRebootCardView.setVisibility(View.INVISIBLE);
                mPowerOffRebootCardView.setVisibility(View.INVISIBLE);
                mCardsScrollView.setVisibility(View.INVISIBLE);

                break;
        }

        // Each card passes one fixed RebootOptions value to doReboot, which handles confirmation
        // and execution.
        mRebootRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.REBOOT);
            }
        });

        mRecoveryRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.RECOVERY);
            }
        });

        mBootloaderRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.BOOTLOADER);
            }
        });

        mDownloadRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.DOWNLOAD);
            }
        });

        mHotRebootRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.HOT_REBOOT);
            }
        });

        mSafeModeRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.SAFE_MODE);
            }
        });

        mPowerOffRebootCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReboot(RebootAsync.RebootOptions.POWER_OFF);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept in a field so showSettingsMenu can reveal the item if the root check finishes after
        // the menu is built.
        mSettingsMenuItem = menu.findItem(R.id.menu_settings);

        // Settings is shown only in HAVE_ROOT, so no settings or theme change is offered while
        // checking or without root.
        switch (mRootStatus) {
            case CHECKING_ROOT:
                mSettingsMenuItem.setVisible(false);
                break;
            case HAVE_ROOT:
                mSettingsMenuItem.setVisible(true);
                break;
            case NO_ROOT:
                mSettingsMenuItem.setVisible(false);
                break;
        }

        invalidateOptionsMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Starts true, so only the default branch passes the click up to the superclass.
        boolean handled = true;

        switch (id) {
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                // Request code 0 is not checked later; onActivityResult recreates the activity for
                // any result.
                startActivityForResult(intent, 0);

                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onPostExecute(TaskFragment.TaskFragmentTask taskFragmentTask, boolean result) {
        // Only CHECK_ROOT changes the UI; any other task value falls through without effect.
        switch (taskFragmentTask) {
            case CHECK_ROOT:
                // Example: result true sets HAVE_ROOT, fades out the spinner and its text, slides
                // in the seven cards and reveals the settings item; false fades in the no-root
                // text instead.
                if (result) {
                    mRootStatus = RootStatus.HAVE_ROOT;

                    fadeOutCheckingRoot();
                    moveInCards();
                    showSettingsMenu();
                } else {
                    mRootStatus = RootStatus.NO_ROOT;

                    fadeOutCheckingRoot();
                    fadeInNoRoot();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recreating runs onCreate again, so a theme chosen in settings is applied to the activity
        // and its dialogs.
        recreate();
    }

    /**
     * Picks the warning text for the option; every option uses the same "no" label, and only
     * POWER_OFF uses its own "yes" label. The strings start empty, and the switch covers all seven
     * options.
     */
    private void doReboot(final RebootAsync.RebootOptions rebootOption) {
        String dialogWarningText = "";
        String dialogYesText = "";
        String dialogNoText = "";
        switch (rebootOption) {
            case REBOOT:
                dialogWarningText = getString(R.string.warning_reboot);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case RECOVERY:
                dialogWarningText = getString(R.string.warning_recovery);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case BOOTLOADER:
                dialogWarningText = getString(R.string.warning_bootloader);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case DOWNLOAD:
                dialogWarningText = getString(R.string.warning_download);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case HOT_REBOOT:
                dialogWarningText = getString(R.string.warning_hot_reboot);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case SAFE_MODE:
                dialogWarningText = getString(R.string.warning_safe_mode);
                dialogYesText = getString(R.string.dialog_reboot_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
            case POWER_OFF:
                dialogWarningText = getString(R.string.warning_power_off);
                dialogYesText = getString(R.string.dialog_power_off_yes);
                dialogNoText = getString(R.string.dialog_no);
                break;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Confirmation is on by default; if the preference is off, the action runs with no dialog.
        if (prefs.getBoolean(getString(R.string.pref_key_confirmation), true)) {
            // The dialog style name is "Alert" placed before the theme name, matching pairs in the
            // style list such as RedTheme and AlertRedTheme.
            String themeDialogString = "Alert" + PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_theme), getString(R.string.orange_theme_name));
            int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button acts; the negative button just lets the dialog
                    // close.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            mTaskFragment.executeReboot(rebootOption);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this, resDialogId);
            builder.setMessage(dialogWarningText)
                    .setPositiveButton(dialogYesText, dialogClickListener)
                    .setNegativeButton(dialogNoText, dialogClickListener).show();
        } else {
            // Confirmation disabled: the chosen option goes straight to the fragment.
            mTaskFragment.executeReboot(rebootOption);
        }
    }

    /**
     * Fades the checking text and spinner to transparent, then sets each one INVISIBLE in its end
     * listener, so they end hidden rather than only transparent.
     */
    private void fadeOutCheckingRoot() {
        mRootTextView.animate().alpha(0f).setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRootTextView.setVisibility(View.INVISIBLE);
                    }
                });

        mRootProgressBar.animate().alpha(0f).setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRootProgressBar.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Alpha is set to 0 before the view becomes VISIBLE, so the text does not flash at full
     * opacity before fading in.
     */
    private void fadeInNoRoot() {
        mNoRootTextView.setAlpha(0f);
        mNoRootTextView.setVisibility(View.VISIBLE);

        // setListener(null) removes any end listener left on this view's animator, so nothing can
        // hide the text after it fades in.
        mNoRootTextView.animate().alpha(1f).setDuration(mShortAnimationDuration)
                .setListener(null);
    }

    /**
     * Loads one card_in animation per card, each starting 100 ms after the previous: reboot at 0,
     * recovery 100, bootloader 200, download 300, hot reboot 400, safe mode 500, power off 600.
     */
    private void moveInCards() {
        Animation rebootAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.card_in);
        Animation recoveryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        recoveryAnimation.setStartOffset(100);
        Animation bootloaderAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        bootloaderAnimation.setStartOffset(200);
        Animation downloadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        downloadAnimation.setStartOffset(300);
        Animation hotRebootAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        hotRebootAnimation.setStartOffset(400);
        Animation safeModeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        safeModeAnimation.setStartOffset(500);
        Animation powerOffAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_in);
        powerOffAnimation.setStartOffset(600);

        // The scroll view that holds the cards is made visible first; otherwise the cards would
        // stay hidden inside it.
        mCardsScrollView.setVisibility(View.VISIBLE);

        // Each card starts its animation and then becomes VISIBLE, so the cards appear in the
        // staggered order set above.
        mRebootRebootCardView.startAnimation(rebootAnimation);
        mRebootRebootCardView.setVisibility(View.VISIBLE);

        mRecoveryRebootCardView.startAnimation(recoveryAnimation);
        mRecoveryRebootCardView.setVisibility(View.VISIBLE);

        mBootloaderRebootCardView.startAnimation(bootloaderAnimation);
        mBootloaderRebootCardView.setVisibility(View.VISIBLE);

        mDownloadRebootCardView.startAnimation(downloadAnimation);
        mDownloadRebootCardView.setVisibility(View.VISIBLE);

        mHotRebootRebootCardView.startAnimation(hotRebootAnimation);
        mHotRebootRebootCardView.setVisibility(View.VISIBLE);

        mSafeModeRebootCardView.startAnimation(safeModeAnimation);
        mSafeModeRebootCardView.setVisibility(View.VISIBLE);

        mPowerOffRebootCardView.startAnimation(powerOffAnimation);
        mPowerOffRebootCardView.setVisibility(View.VISIBLE);
    }

    /**
     * If the menu is not built yet, nothing happens here; onCreateOptionsMenu will later read
     * HAVE_ROOT from mRootStatus and show the item.
     */
    private void showSettingsMenu() {
        if (mSettingsMenuItem != null) {
            mSettingsMenuItem.setVisible(true);
            invalidateOptionsMenu();
        }
    }

}
