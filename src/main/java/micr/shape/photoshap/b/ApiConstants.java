/*
 * Static strings for the API client: page names added to the server's base URL, and String.format
 * templates for the JSON bodies of requests. Callers join SecureKeys.loadDecryptedKey() with a
 * page name and fill a template with their values.
 */
package micr.shape.photoshap.b;

import android.content.Context;

/**
 * Page paths of the API server (after SecureKeys.loadDecryptedKey()) and the JSON bodies posted to
 * them, filled with String.format.
 */
public class ApiConstants {

    /** Part of the splash's signed parameter: md5("android" + keyA + AppPreferences.numberKey). */
    public static String keyA = "shapes";

    /**
     * Each page name is appended directly to the base URL, as in base + "registration", so the
     * base must end with a slash.
     */
    public static String adsAccountPage = "ads_account";
    public static String registrationPage = "registration";
    public static String loginPage = "login";
    public static String applicationListPage = "app_list";
    public static String notificationPage = "notification";
    public static String historyPage = "history";
    public static String earningCountPage = "earning_count";
    public static String rechargeRequestPage = "recharge_request";
    public static String operationPage = "operation";

    /**
     * String.format fills the placeholders in order and escapes nothing, so no value may contain a
     * double quote or backslash if the body is to stay valid JSON.
     */
    public static String skeyBodyFormat = "{\"skey\":\"%s\"}";
    /**
     * The user id comes first, then the skey.
     */
    public static String userSkeyBodyFormat = "{\"user_id\":\"%s\",\"skey\":\"%s\"}";
    /** name, mobile, password */
    public static String registrationBodyFormat = "{\"name\":\"%s\",\"mobile\":\"%s\",\"password\":\"%s\"}";
    /** mobile, password, device model, key, imei, token, android id, mobile number */
    public static String loginBodyFormat = "{\"mobile\":\"%s\",\"password\":\"%s\",\"device\":\"%s\",\"skey\":\"%s\","
            + "\"imei\":\"%s\",\"token\":\"%s\",\"android_id\":\"%s\",\"mnb\":\"%s\"}";
    /** user id, type (0 view, 1 install, 2 click), ads id, status, package name, extra, skey */
    public static String operationBodyFormat = "{\"user_id\":\"%s\",\"type\":\"%s\",\"ads_id\":\"%s\",\"status\":\"%s\","
            + "\"package_name\":\"%s\",\"extra\":\"%s\",\"skey\":\"%s\"}";
    /** user id, method, contact, amount, skey */
    public static String rechargeRequestBodyFormat = "{\"user_id\":\"%s\",\"method\":\"%s\",\"contact\":\"%s\","
            + "\"amount\":\"%s\",\"skey\":\"%s\"}";

    /** First part of the task reports' skey. */
    public static String getOperationName(Context context) {
        // Returns the package name, the same value NetworkHelper.getAppPackageName gives.
        return context.getPackageName();
    }
}
