/*
 * Turns integer codes into readable names: 1 to 6 for dialog states, and 1 and 2 for work
 * policies.
 */
package app.dialog;

public final class DebugNames {
    public static String stateName(int i) {
        if (i == 1) {
            return "NORMAL";
        }
        if (i == 2) {
            return "SUCCESS";
        }
        if (i == 3) {
            return "ERROR";
        }
        if (i == 4) {
            return "WARNING";
        }
        if (i == 5) {
            return "PROGRESS";
        }
        // Unknown codes, such as 0 or 7, return the text "null", not a null reference.
        return i == 6 ? "DEFAULT" : "null";
    }

    /**
     * Follows the same convention: any code other than 1 or 2 returns "null".
     */
    public static String workPolicyName(int i) {
        if (i == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        return i == 2 ? "DROP_WORK_REQUEST" : "null";
    }
}
