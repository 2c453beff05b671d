/*
 * Stand-in for libsuperuser's Shell, which no registry here serves, and for the rooted phone's root
 * shell behind it. It never starts a process or runs anything on this machine: the stand-in phone
 * grants root unless a test says otherwise, and records and prints each command handed to su.
 */
package eu.chainfire.libsuperuser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shell {
    public static class SU {
        /** Whether the stand-in phone grants root. */
        public static volatile boolean granted = true;
        /** Every command handed to su, in order. */
        public static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Returns the flag without running su, unlike libsuperuser, which starts a root shell to
         * check.
         */
        public static boolean available() {
            return granted;
        }

        public static void run(String command) {
            run(new String[]{command});
        }

        public static void run(String[] commands) {
            for (String command : commands) {
                System.out.println("su: " + command);
                SU.commands.add(command);
            }
        }
    }
}
