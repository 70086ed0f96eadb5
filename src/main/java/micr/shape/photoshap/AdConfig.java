/*
 * Process-wide ad unit ids and an ads switch; Start_Activity fills the ids at startup.
 */
package micr.shape.photoshap;

public class AdConfig {

    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String rewardAdId = "";
    public static boolean adsEnabled = true;
}
