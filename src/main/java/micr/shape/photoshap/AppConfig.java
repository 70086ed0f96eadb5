/*
 * Holds process-wide static state: ad-fetch settings, the bitmaps passed from one editor screen to
 * the next, and cached strings. The cached strings are written through instance setters and read
 * through a static getter. The values last only as long as the process, and each bitmap stays in
 * memory until its field is reassigned.
 */
package micr.shape.photoshap;

import android.graphics.Bitmap;

/**
 * Static values shared between screens: the ad-id fetch address and script, the strings the
 * splash caches, and the bitmaps handed from one editor screen to the next.
 */
public class AppConfig {

    /** A hidden string: an opaque placeholder that nothing here decodes. */
    public static String encodedKey = "opaque-encoded-key-0005";
    /** Set by SplashActivi from the decoded key; stays null when it cannot be decoded. */
    public static String adUrl;
    public static String getAdScript = "get_ads";

    /** The cropped photo (CropActivity), framed by the shape screens. */
    public static Bitmap photoBitmap;
    /** Shape_Make_Activity's capture, which Shape_Sticker_Activity decorates. */
    public static Bitmap resultBitmap;
    /** Shape_Sticker_Activity's capture, which Share_Activity shows for share=1. */
    public static Bitmap shareBitmap;

    /**
     * These fields start empty. The setters are instance methods, but they write these static
     * fields, so every instance shares the same values.
     */
    private static String cachedName = "", cachedLink = "", cachedKey = "", cachedUrl = "";

    public void setCachedName(String name) {
        cachedName = name;
    }

    public void setCachedLink(String link) {
        cachedLink = link;
    }

    public void setCachedKey(String key) {
        cachedKey = key;
    }

    public void setCachedUrl(String url) {
        cachedUrl = url;
    }

    /**
     * Returns "" until setCachedUrl has been called on some instance.
     */
    public static String getSponsorAppUrl() {
        return cachedUrl;
    }
}
