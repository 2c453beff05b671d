/*
 * Shows a list of reboot actions, once root access is confirmed, for creating launcher shortcuts.
 * On creation it finds or adds a TaskFragment by tag and starts or reuses its root check. Based on
 * the result, it shows a progress view, the list, or a no-root message. The fragment reports back
 * through onPostExecute, which fades the views to the final state. When the activity was started
 * with ACTION_CREATE_SHORTCUT, choosing an item returns a name, an icon resource and an intent for
 * the matching Shortcut activity.
 */
package com.mirodor.reboot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ShortcutActivity extends Activity implements TaskFragment.TaskCallbacks {
    private static final String TAG_TASK_FRAGMENT = "shortcut_task_fragment";
    /**
     * The intent that launched this activity, kept so onItemClick can check its action.
     */
    Intent mIntent;
    /**
     * Chooses the first visibility state in onCreate and is updated when the root check reports
     * back.
     */
    private RootStatus mRootStatus;
    private ProgressBar mRootProgressBar;
    private TextView mRootTextView;
    private TextView mNoRootTextView;
    private ListView mListView;
    /**
     * List order sets the row positions that both the adapter and onItemClick index by.
     */
    private ArrayList<ShortcutItem> mShortcutItems;
    /**
     * Fade duration in milliseconds, from the platform's short animation setting.
     */
    private int mShortAnimationDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIntent = getIntent();

        // Load the theme
        String themeDialogString = "Alert" + PreferenceManager.getDefaultSharedPreferences(this).
                getString(getResources().getString(R.string.pref_key_theme), getString(R.string.orange_theme_name));
        // The style is looked up by name, "Alert" followed by the stored theme name, so a stored
        // name X resolves the style AlertX. The theme is set before super.onCreate and
        // setContentView so the window and views are built with it.
        int resDialogId = getResources().getIdentifier(themeDialogString, "style", getPackageName());
        setTheme(resDialogId);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);

        FragmentManager fm = getFragmentManager();
        // Finds a fragment from an earlier instance by its tag, or gets null on a first launch.
        TaskFragment taskFragment = (TaskFragment) fm.findFragmentByTag(TAG_TASK_FRAGMENT);

        mRootProgressBar = findViewById(R.id.shortcutRootProgressBar);
        mRootTextView = findViewById(R.id.shortcutRootTextView);
        mNoRootTextView = findViewById(R.id.shortcutNoRootTextView);
        mListView = findViewById(R.id.shortcutListView);

        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // If the fragment is non-null, then it's currently being
        // retained across a configuration change.
        if (taskFragment == null) {
            // Adds a fragment with no UI, under the tag that the lookup above searches for, then
            // starts the check.
            taskFragment = new TaskFragment();
            fm.beginTransaction().add(taskFragment, TAG_TASK_FRAGMENT).commit();
            // Run the root task.
            mRootStatus = RootStatus.CHECKING_ROOT;
            taskFragment.executeCheckRoot();
        } else if (taskFragment.isRootChecked()) {
            if (taskFragment.isHasRoot())
                mRootStatus = RootStatus.HAVE_ROOT;
            else
                mRootStatus = RootStatus.NO_ROOT;
        } else {
            // A fragment exists but has no result yet, so executeCheckRoot is called again and the
            // view waits in the checking state.
            mRootStatus = RootStatus.CHECKING_ROOT;
            taskFragment.executeCheckRoot();
        }

        // In each state exactly one group is visible: the progress bar and text, the no-root text,
        // or the list. INVISIBLE keeps the layout space of the hidden views.
        switch (mRootStatus) {
            case CHECKING_ROOT:
                mRootProgressBar.setVisibility(View.VISIBLE);
                mRootTextView.setVisibility(View.VISIBLE);
                mNoRootTextView.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.INVISIBLE);
                break;
            case HAVE_ROOT:
                mRootProgressBar.setVisibility(View.INVISIBLE);
                mRootTextView.setVisibility(View.INVISIBLE);
                mNoRootTextView.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.VISIBLE);
                break;
            case NO_ROOT:
                mRootProgressBar.setVisibility(View.INVISIBLE);
                mRootTextView.setVisibility(View.INVISIBLE);
                mNoRootTextView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.INVISIBLE);
                break;
        }

        // Seven items, from REBOOT at position 0 to POWER_OFF at position 6.
        mShortcutItems = new ArrayList<>();

        ShortcutItem rebootItem = new ShortcutItem(
                getString(R.string.label_reboot),
                R.drawable.ic_short_reboot,
                RebootAsync.RebootOptions.REBOOT);
        mShortcutItems.add(rebootItem);

        ShortcutItem recoveryItem = new ShortcutItem(
                getString(R.string.label_recovery),
                R.drawable.ic_short_recovery,
                RebootAsync.RebootOptions.RECOVERY);
        mShortcutItems.add(recoveryItem);

        ShortcutItem bootloaderItem = new ShortcutItem(
                getString(R.string.label_bootloader),
                R.drawable.ic_short_bootloader,
                RebootAsync.RebootOptions.BOOTLOADER);
        mShortcutItems.add(bootloaderItem);

        ShortcutItem downloadItem = new ShortcutItem(
                getString(R.string.label_download),
                R.drawable.ic_short_download,
                RebootAsync.RebootOptions.DOWNLOAD);
        mShortcutItems.add(downloadItem);

        ShortcutItem hotRebootItem = new ShortcutItem(
                getString(R.string.label_hot_reboot),
                R.drawable.ic_short_hot_reboot,
                RebootAsync.RebootOptions.HOT_REBOOT);
        mShortcutItems.add(hotRebootItem);

        ShortcutItem safeModeItem = new ShortcutItem(
                getString(R.string.label_safe_mode),
                R.drawable.ic_short_safemode,
                RebootAsync.RebootOptions.SAFE_MODE);
        mShortcutItems.add(safeModeItem);

        ShortcutItem powerOffItem = new ShortcutItem(
                getString(R.string.label_power_off),
                R.drawable.ic_short_poweroff,
                RebootAsync.RebootOptions.POWER_OFF);
        mShortcutItems.add(powerOffItem);

        mListView = findViewById(R.id.shortcutListView);

        // Create the list adapter
        ShortcutItemAdapter adapter = new ShortcutItemAdapter();
        // The adapter also acts as the click listener, so both read the same list.
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(adapter);

        // Get the data
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostExecute(TaskFragment.TaskFragmentTask taskFragmentTask, boolean result) {
        // Called by TaskFragment when a task ends. Only CHECK_ROOT changes the view; other tasks
        // are ignored.
        switch (taskFragmentTask) {
            case CHECK_ROOT:
                if (result) {
                    mRootStatus = RootStatus.HAVE_ROOT;
                    // Both fades run at once, so the result fades in while the checking views fade
                    // out.
                    fadeOutCheckingRoot();
                    fadeInRoot();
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

    /**
     * Fades the checking views to transparent and then marks them INVISIBLE once each animation
     * ends.
     */
    private void fadeOutCheckingRoot() {
        mRootTextView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRootTextView.setVisibility(View.INVISIBLE);
                    }
                });
        mRootProgressBar.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRootProgressBar.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void fadeInRoot() {
        // Alpha is set to zero before the view is made visible, so it starts hidden instead of
        // flashing at full opacity. The null listener clears any end listener left on the view's
        // animator.
        mListView.setAlpha(0f);
        mListView.setVisibility(View.VISIBLE);
        mListView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);
    }

    private void fadeInNoRoot() {
        mNoRootTextView.setAlpha(0f);
        mNoRootTextView.setVisibility(View.VISIBLE);
        mNoRootTextView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);
    }

    /**
     * States for the root check shown by this activity.
     */
    private enum RootStatus {
        CHECKING_ROOT,
        HAVE_ROOT,
        NO_ROOT
    }

    /**
     * Holds one row: its label, its icon resource id, and the option that picks its target
     * activity.
     */
    private class ShortcutItem {
        private String mLabel;
        private int mDrawableId;
        private RebootAsync.RebootOptions mRebootOption;

        public ShortcutItem(String label, int drawableId,
                            RebootAsync.RebootOptions rebootOption) {
            mLabel = label;
            mDrawableId = drawableId;
            mRebootOption = rebootOption;
        }

        public String getLabel() {
            return mLabel;
        }

        public int getDrawableId() {
            return mDrawableId;
        }

        public RebootAsync.RebootOptions getRebootOption() {
            return mRebootOption;
        }
    }

    private class ShortcutItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final LayoutInflater mInflater;

        public ShortcutItemAdapter() {
            // The inflater is taken from the activity, so rows inflate with the activity's theme.
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mShortcutItems.size();
        }

        @Override
        public ShortcutItem getItem(int position) {
            return mShortcutItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so id and position match for every row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Passes the parent without attaching to it, so the row gets layout parameters from
            // the list but is added by the ListView itself.
            RelativeLayout itemView = (RelativeLayout) mInflater.inflate(
                    R.layout.rowlayout_shortcut, parent, false);
            bindView(itemView, position);
            return itemView;
        }

        private void bindView(RelativeLayout view, int position) {
            ShortcutItem listShortcutItem = getItem(position);

            // Set the holder id to the same as its positions
            view.setId((int) getItemId(position));

            TextView labelTextView = view.findViewById(R.id.shortcutTextView);
            ImageView iconImageView = view.findViewById(R.id.shortcutImageView);

            labelTextView.setText(listShortcutItem.getLabel());
            iconImageView.setImageDrawable(getResources().getDrawable(
                    listShortcutItem.getDrawableId()));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the clicked item by position, the same index getItem uses.
            ShortcutItem listShortcutItemClicked = mShortcutItems.get(position);

            // Starts as the reboot activity. The switch below sets the class for each of the seven
            // options.
            Class<?> intentClass = ShortcutRebootActivity.class;

            switch (listShortcutItemClicked.getRebootOption()) {
                case REBOOT:
                    intentClass = ShortcutRebootActivity.class;
                    break;
                case RECOVERY:
                    intentClass = ShortcutRecoveryActivity.class;
                    break;
                case BOOTLOADER:
                    intentClass = ShortcutBootloaderActivity.class;
                    break;
                case DOWNLOAD:
                    intentClass = ShortcutDownloadActivity.class;
                    break;
                case HOT_REBOOT:
                    intentClass = ShortcutHotRebootActivity.class;
                    break;
                case SAFE_MODE:
                    intentClass = ShortcutSafeModeActivity.class;
                    break;
                case POWER_OFF:
                    intentClass = ShortcutPowerOffActivity.class;
                    break;
            }

            // A result is only produced when the activity was started to create a shortcut.
            // Otherwise a click does nothing and the activity stays open. Putting the constant
            // first keeps a null action from throwing.
            if (mIntent != null && Intent.ACTION_CREATE_SHORTCUT.equals(mIntent.getAction())) {
                // get a reference to the icon resource and assign to intent
                Intent.ShortcutIconResource icon = new Intent.ShortcutIconResource();

                icon.packageName = getPackageName();
                icon.resourceName = getResources().getResourceName(listShortcutItemClicked.getDrawableId());

                // An explicit intent for the chosen activity, which the launcher fires when the
                // shortcut is tapped.
                Intent intent = new Intent(getApplicationContext(), intentClass);

                // The three extras give the shortcut's label, icon and target. The caller reads
                // them from this result.
                setResult(RESULT_OK,
                        new Intent()
                                .putExtra(Intent.EXTRA_SHORTCUT_NAME,
                                        listShortcutItemClicked.getLabel())
                                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon)
                                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent));
                // Finishing returns the result to the activity that asked for the shortcut.
                finish();
            }
        }
    }
}
