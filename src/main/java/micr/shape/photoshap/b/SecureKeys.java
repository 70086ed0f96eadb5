/*
 * Keeps the API base URL in a static field that a constructor call fills from resources, together
 * with fixed names for preference files.
 */
package micr.shape.photoshap.b;

import android.content.Context;

import micr.shape.photoshap.R;

/** The API server's address (R.string.api_base_url) and the names mixed into request keys. */
public class SecureKeys {

    /**
     * Stays "" until an instance is created, so callers construct one first, as
     * RegistrationActivity does in onCreate.
     */
    private static String baseUrl = "";

    public SecureKeys(Context context) {
        baseUrl = context.getResources().getString(R.string.api_base_url);
    }

    public static String loadDecryptedKey() {
        return baseUrl;
    }

    public static String getLoginPrefsName() {
        return "login_prefs";
    }

    public static String getFramePrefsName() {
        return "frame_prefs";
    }
}
