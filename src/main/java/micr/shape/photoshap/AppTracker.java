/*
 * Raises a launch counter, kept in private shared preferences, by one on each call to start.
 */
package micr.shape.photoshap;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the starts of the app. */
public class AppTracker {

    public static void start(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_tracker", Context.MODE_PRIVATE);
        // commit writes synchronously, so the new count is stored when start returns. The first
        // call stores 1.
        preferences.edit().putInt("launch_count", preferences.getInt("launch_count", 0) + 1).commit();
    }
}
