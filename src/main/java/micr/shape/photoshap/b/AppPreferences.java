package micr.shape.photoshap.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppPreferences {

    public String telegramLink = "telegram_link";
    public String privacyPolicyLink = "privacypolicy_link";
    public String interstitialAdsId = "intersial_ads_id";
    public String interstitialAdsCode = "intersial_ads_code";
    public String interstitialAdsTypeId = "intersial_ads_typeid";
    public String bannerAdsId = "banner_ads_id";
    public String bannerAdsCode = "banner_ads_code";
    public String bannerAdsTypeId = "banner_ads_typeid";
    public String videoAdsId = "video_ads_id";
    public String videoAdsCode = "video_ads_code";
    public String videoAdsTypeId = "video_ads_typeid";
    public String inactiveAll = "inactive_all";
    public String topKey = "top";
    public String bottomKey = "bottom";
    public String changeTypeKey = "change_type";
    public String magicNumberKey = "megic_number";
    public String version = "Version";
    public String viewCount = "view_cnt";
    public String viewClick = "view_click";
    public String imei = "imei";
    public String mobileNumber = "mnb";
    public static String numberKey = "numbr";
    String userIdKey = "userId";
    String nameKey = "name";
    String referralCodeKey = "reffralcode";
    String loginKey = "isLogin";
    String contactKey = "contact";
    public String viewSecond = "view_second";
    public String installSecond = "install_second";
    public String clickSecond = "click_second";
    public String viewLimit = "view_limit";
    public String installLimit = "install_limit";
    public String clickLimit = "click_limit";
    public String successView = "success_view";
    public String successInstall = "success_install";
    public String successClick = "success_click";

    public Context context;

    SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getSuccessClick() {
        return preferences.getString(successClick, "");
    }

    public void setInstallSecond(String installSecond) {
        preferences.edit().putString(this.installSecond, installSecond).commit();
    }

    public void setClickSecond(String clickSecond) {
        preferences.edit().putString(this.clickSecond, clickSecond).commit();
    }

    public void setViewLimit(String viewLimit) {
        preferences.edit().putString(this.viewLimit, viewLimit).commit();
    }

    public void setInstallLimit(String installLimit) {
        preferences.edit().putString(this.installLimit, installLimit).commit();
    }

    public void setClickLimit(String clickLimit) {
        preferences.edit().putString(this.clickLimit, clickLimit).commit();
    }

    public void setSuccessView(String successView) {
        preferences.edit().putString(this.successView, successView).commit();
    }

    public void setSuccessInstall(String successInstall) {
        preferences.edit().putString(this.successInstall, successInstall).commit();
    }

    public void setSuccessClick(String successClick) {
        preferences.edit().putString(this.successClick, successClick).commit();
    }

    private static String md5Hex(String text) {
        String md5 = "";
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();


            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    public String hashMd5(String text) {

        return md5Hex(text);

    }

    public String getTelegramLink() {
        return preferences.getString(telegramLink, "");
    }

    public void setLogin(Boolean isLogin) {
        this.preferences.edit().putBoolean(loginKey, isLogin).commit();
    }

    public void setTelegramLink(String telegramLink) {
        preferences.edit().putString(this.telegramLink, telegramLink).commit();
    }

    public String getPrivacyPolicyLink() {
        return preferences.getString(privacyPolicyLink, "");
    }

    public void setPrivacyPolicyLink(String privacyPolicyLink) {
        preferences.edit().putString(this.privacyPolicyLink, privacyPolicyLink).commit();
    }

    public String getMobileNumber() {
        return preferences.getString(mobileNumber, "");
    }

    public void setMobileNumber(String mobileNumber) {
        preferences.edit().putString(this.mobileNumber, mobileNumber).commit();
    }

    public String getImei() {
        return preferences.getString(imei, "");
    }

    public void setImei(String imei) {
        preferences.edit().putString(this.imei, imei).commit();
    }

    public String getInterstitialAdsCode() {
        return preferences.getString(interstitialAdsCode, "");
    }

    public void setInterstitialAdsId(String interstitialAdsId) {
        preferences.edit().putString(this.interstitialAdsId, interstitialAdsId).commit();
    }

    public String getInterstitialAdsTypeId() {
        return preferences.getString(interstitialAdsTypeId, "");
    }

    public void setInterstitialAdsCode(String interstitialAdsCode) {
        preferences.edit().putString(this.interstitialAdsCode, interstitialAdsCode).commit();
    }

    public String getBannerAdsId() {
        return preferences.getString(bannerAdsId, "");
    }

    public void setInterstitialAdsTypeId(String interstitialAdsTypeId) {
        preferences.edit().putString(this.interstitialAdsTypeId, interstitialAdsTypeId).commit();
    }

    public String getBannerAdsTypeId() {
        return preferences.getString(bannerAdsTypeId, "");
    }

    public void setBannerAdsId(String bannerAdsId) {
        preferences.edit().putString(this.bannerAdsId, bannerAdsId).commit();
    }

    public String getBannerAdsCode() {
        return preferences.getString(bannerAdsCode, "");
    }

    public void setBannerAdsTypeId(String bannerAdsTypeId) {
        preferences.edit().putString(this.bannerAdsTypeId, bannerAdsTypeId).commit();
    }

    public String getVideoAdsCode() {
        return preferences.getString(videoAdsCode, "");
    }

    public void setBannerAdsCode(String bannerAdsCode) {
        preferences.edit().putString(this.bannerAdsCode, bannerAdsCode).commit();
    }

    public String getChangeType() {
        return preferences.getString(changeTypeKey, "");
    }

    public void setVideoAdsId(String videoAdsId) {
        preferences.edit().putString(this.videoAdsId, videoAdsId).commit();
    }

    public String getViewCount() {
        return preferences.getString(viewCount, "");
    }

    public void setVideoAdsCode(String videoAdsCode) {
        preferences.edit().putString(this.videoAdsCode, videoAdsCode).commit();
    }

    public String getViewClick() {
        return preferences.getString(viewClick, "");
    }

    public void setVideoAdsTypeId(String videoAdsTypeId) {
        preferences.edit().putString(this.videoAdsTypeId, videoAdsTypeId).commit();
    }

    public String getUserId() {
        return preferences.getString(userIdKey, "");
    }

    public void setInactiveAll(String inactiveAll) {
        preferences.edit().putString(this.inactiveAll, inactiveAll).commit();
    }

    public String getName() {
        return preferences.getString(nameKey, "");
    }

    public void setTop(String top) {
        preferences.edit().putString(this.topKey, top).commit();
    }

    public String getReferralCode() {
        return preferences.getString(referralCodeKey, "");
    }

    public void setBottom(String bottom) {
        preferences.edit().putString(this.bottomKey, bottom).commit();
    }

    public String getContact() {
        return preferences.getString(contactKey, "");
    }

    public void setChangeType(String changeType) {
        preferences.edit().putString(this.changeTypeKey, changeType).commit();
    }

    public void setMagicNumber(String magicNumber) {
        preferences.edit().putString(this.magicNumberKey, magicNumber).commit();
    }

    public boolean isLogin() {
        return preferences.getBoolean(loginKey, false);
    }

    public String getViewSecond() {
        return preferences.getString(viewSecond, "");
    }

    public void setVersion(String version) {
        preferences.edit().putString(this.version, version).commit();
    }

    public String getInstallSecond() {
        return preferences.getString(installSecond, "");
    }

    public void setViewCount(String viewCount) {
        preferences.edit().putString(this.viewCount, viewCount).commit();
    }

    public String getClickSecond() {
        return preferences.getString(clickSecond, "");
    }

    public void setViewClick(String viewClick) {
        preferences.edit().putString(this.viewClick, viewClick).commit();
    }

    public String getViewLimit() {
        return preferences.getString(viewLimit, "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString(this.userIdKey, userId).commit();
    }

    public String getInstallLimit() {
        return preferences.getString(installLimit, "");
    }

    public void setName(String name) {
        preferences.edit().putString(this.nameKey, name).commit();
    }

    public String getClickLimit() {
        return preferences.getString(clickLimit, "");
    }

    public void setReferralCode(String referralCode) {
        preferences.edit().putString(this.referralCodeKey, referralCode).commit();
    }

    public String getSuccessView() {
        return preferences.getString(successView, "");
    }

    public void setContact(String contact) {
        preferences.edit().putString(this.contactKey, contact).commit();
    }

    public String getSuccessInstall() {
        return preferences.getString(successInstall, "");
    }

    public void setViewSecond(String viewSecond) {
        preferences.edit().putString(this.viewSecond, viewSecond).commit();
    }
}
