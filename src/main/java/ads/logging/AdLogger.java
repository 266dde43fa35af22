/*
 * Writes error messages to the Android log under the tag "Ads".
 */
package ads.logging;

import android.util.Log;

public final class AdLogger {

    public static void logError(String message) {
        Log.e("Ads", message);
    }
}
