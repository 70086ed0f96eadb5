/*
 * Gives the fixed external-storage folder where saved creations are kept; MainActivity lists its
 * files.
 */
package micr.shape.photoshap;

import android.os.Environment;

public class FileUtils {

    /** The app's folder on external storage, named like R.string.app_name; Shape_Sticker saves there. */
    public static String getStoragePath() {
        // Only builds the path string; the folder is not created here.
        return Environment.getExternalStorageDirectory().toString() + "/Shapes Photo Frame";
    }
}
