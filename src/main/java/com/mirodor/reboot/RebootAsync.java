/*
 * Runs one reboot or power action with superuser rights on a background thread by mapping the
 * passed option to shell commands. The shortcut activities create one instance and call execute
 * with a single option. Nothing is reported back to the caller.
 */
package com.mirodor.reboot;

import android.os.AsyncTask;

import eu.chainfire.libsuperuser.Shell;

class RebootAsync extends AsyncTask<RebootAsync.RebootOptions, Void, Void> {
    @Override
    protected Void doInBackground(RebootOptions... params) {
        // Only the first option is used; extra arguments are ignored, and an empty call runs
        // nothing.
        if (params.length != 0) {
            switch (params[0]) {
                case REBOOT:
                    Shell.SU.run("reboot");
                    break;
                case RECOVERY:
                    Shell.SU.run("reboot recovery");
                    break;
                case BOOTLOADER:
                    Shell.SU.run("reboot bootloader");
                    break;
                case DOWNLOAD:
                    Shell.SU.run("reboot download");
                    break;
                case HOT_REBOOT:
                    Shell.SU.run("setprop ctl.restart zygote");
                    break;
                case SAFE_MODE:
                    // Both commands go to one superuser shell in order, so the safe mode property
                    // is set before the framework restarts.
                    Shell.SU.run(new String[]{"setprop persist.sys.safemode 1", "setprop ctl.restart zygote"});
                    break;
                case POWER_OFF:
                    Shell.SU.run("reboot -p");
                    break;
            }
        }
        return null;
    }

    public enum RebootOptions {
        REBOOT,
        RECOVERY,
        BOOTLOADER,
        DOWNLOAD,
        HOT_REBOOT,
        SAFE_MODE,
        POWER_OFF
    }
}
