/*
 * Wraps a private shared-preferences file with one getter and one setter for each ad id. Each
 * setter commits synchronously, so it blocks the calling thread until the write finishes.
 */
package micr.shape.photoshap;

import android.content.Context;
import android.content.SharedPreferences;

/** The banner, interstitial and video ad ids; "" when unset. */
public class PrefsStore {

    private SharedPreferences preferences;

    public PrefsStore(Context context) {
        // Every instance opens the same named file, so a value set through one instance can be
        // read through any other.
        preferences = context.getSharedPreferences("ads_store", Context.MODE_PRIVATE);
    }

    public void setBannerAd(String id) {
        preferences.edit().putString("banner_ad", id).commit();
    }

    public String getBannerAd() {
        return preferences.getString("banner_ad", "");
    }

    public void setInterstitialAd(String id) {
        preferences.edit().putString("interstitial_ad", id).commit();
    }

    public String getInterstitialAd() {
        return preferences.getString("interstitial_ad", "");
    }

    public void setVideoAd(String id) {
        preferences.edit().putString("video_ad", id).commit();
    }

    public String getVideoAd() {
        return preferences.getString("video_ad", "");
    }
}
