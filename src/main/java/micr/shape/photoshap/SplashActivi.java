/*
 * Runs the startup sequence. onCreate builds helpers, decrypts resource strings into AppConfig,
 * starts AdsLoader in the background, reads two values from the native library, hashes a request
 * parameter, and then checks READ_PHONE_STATE. Once the permission is granted, or straight away
 * below Lollipop, loadAppData records device identifiers and runs ConfigLoader. A successful
 * ConfigLoader reply stores settings and ad slots and opens Start_Activity after three seconds.
 * Only ConfigLoader controls navigation, while AdsLoader runs independently; packageName,
 * AppConfig.adUrl and signedParams are filled in onCreate before the tasks that read them start.
 */
package micr.shape.photoshap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.ArrayList;

import app.crypto.CipherHelper;
import app.crypto.StringDecryptor;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivi extends Activity {

    // --- Security ---
    public native String key();

    /**
     * Both native methods come from the library loaded in the static block below. If that library
     * cannot be loaded, class initialisation fails with UnsatisfiedLinkError before any instance
     * exists.
     */
    public native String urls();

    static { System.loadLibrary("ndktest"); }
    /**
     * These are static and stay empty until onCreate assigns them from key() and urls(). Neither
     * task in this class reads them.
     */
    public static String apiKey = "";
    public static String serverUrl = "";

    private AppConfig appConfig;

    private StringDecryptor decryptor = new StringDecryptor();
    private String skeyResName,cipherKey, cypherInstaResName;
    private Context appContext;
    private NetworkHelper apiService;

    private CipherHelper cipherHelper = new CipherHelper();

    private PrefsStore adsStore;

    private SecureKeys secureKeys;
    NetworkHelper httpClient;

    /**
     * fetchConfig sets this on the worker thread, and onConfigLoaded reads it on the main thread.
     * AsyncTask runs doInBackground before onPostExecute, which orders the write before the read.
     */
    private Boolean configLoaded = false;

    private String packageName = "";

    /**
     * decryptedCipherKey stays null if cipherHelper.decrypt throws, and that null is then copied
     * into AppConfig.adUrl.
     */
    private String activeCipherKey, decryptedCipherKey;
    private String decryptedSkey,  decryptedCypherInsta;
    private String decryptedSky, decryptedPsky;

    private LoadingDialog loadingDialog;

    // --- Device identifiers ---
    private String imei, subscriberId = "", signedParams;
    private String responseBody = "";
    private AppPreferences settings;
    public String statusText = "";

    /**
     * Returns apiService.getAppPackageName(). The result becomes packageName, which AdsLoader
     * posts.
     */
    private String loadPackageName() {
        return apiService.getAppPackageName();
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called on the main thread,
     * as onConfigLoaded is. The next screen starts after 3000 ms, then the dialog is dismissed and
     * the splash finishes so back does not return to it.
     */
    public void openMainScreen() {
        int splashDuration = 3000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivi.this.getBaseContext(), Start_Activity.class);
                SplashActivi.this.startActivity(mainIntent);
                loadingDialog.dismiss();
                SplashActivi.this.finish();
            }
        }, splashDuration);
    }

    /**
     * Request code 1001 is the only code onRequestPermissionsResult acts on. When the permission
     * is already granted, loading starts immediately.
     */
    public void requestPhoneStatePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1001
            );
        } else {
            loadAppData();
        }
    }

    /**
     * Saves the device id. The mobile number becomes the subscriber id, or the device id when the
     * subscriber id is empty. The dialog is shown before the network check; when offline it is
     * dismissed again and the screen does not advance.
     */
    public void loadAppData() {
        // If the permission is missing at this point, both getters request it again with code 1,
        // which onRequestPermissionsResult does not handle. Their fallback values are then what
        // gets saved.
        imei = getTelephonyDeviceId();
        settings.setImei(imei);
        subscriberId = getSubscriberId();
        // When no subscriber id is available, the device id (possibly "0") is stored as the mobile
        // number instead.
        if (subscriberId.equalsIgnoreCase("")) {
            settings.setMobileNumber(imei);
        } else {
            settings.setMobileNumber(subscriberId);
        }

        loadingDialog.show();
        if (httpClient.isNetworkConnected()) {
            ConfigLoader configLoader = new ConfigLoader();
            configLoader.execute();
        } else {
            loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(),
                    "Network is not available", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns null when there is no TelephonyManager. It returns "0" when the permission is
     * missing or the id comes back null or empty. The permission request here is asynchronous, so
     * it never fills deviceId during this call.
     */
    public String getTelephonyDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        String deviceId = null;
        if (telephonyManager != null) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
            if (deviceId == null ||
                    deviceId.length() == 0) {
                deviceId = "0";
            }

        }
        return deviceId;
    }

    /**
     * Same contract as getTelephonyDeviceId, but falls back to "" instead of "0".
     */
    public String getSubscriberId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        String subscriberId = null;
        if (telephonyManager != null) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                subscriberId = telephonyManager.getSubscriberId();
            }
            if (subscriberId == null ||
                    subscriberId.length() == 0) {
                subscriberId = "";
            }
        }
        return subscriberId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spls);

        // Init helpers
        appContext = this;
        secureKeys = new SecureKeys(appContext);
        // apiService and httpClient are separate NetworkHelper instances. apiService serves the
        // package name and AdsLoader, and httpClient serves ConfigLoader and the connectivity
        // check in loadAppData.
        apiService = new NetworkHelper(this);
        adsStore = new PrefsStore(this);
        settings = new AppPreferences(this);
        loadingDialog = new LoadingDialog(this);
        httpClient = new NetworkHelper(appContext);

        skeyResName = getResources().getString(R.string.skeyins);
        cipherKey = AppConfig.encodedKey;
        cypherInstaResName = getResources().getString(R.string.cypherInsta);

        // Each resource string is decrypted once here and handed to AppConfig's cached setters in
        // the lines below.
        decryptedSky = decryptor.decrypt(getResources().getString(R.string.sky));
        decryptedPsky = decryptor.decrypt(getResources().getString(R.string.psky));
        decryptedSkey = decryptor.decrypt(skeyResName);
        decryptedCypherInsta = decryptor.decrypt(cypherInstaResName);

        activeCipherKey = cipherKey;

        appConfig = new AppConfig();
        appConfig.setCachedName(decryptedSkey);
        appConfig.setCachedLink(decryptedCypherInsta);
        appConfig.setCachedKey(decryptedSky);
        appConfig.setCachedUrl(decryptedPsky);
        // A failure is only printed, and decryptedCipherKey then stays null.
        try {
            decryptedCipherKey = cipherHelper.decrypt(activeCipherKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AdsLoader builds its URL from adUrl, so this assignment must come before the task starts
        // below.
        AppConfig.adUrl = decryptedCipherKey;

        // AdsLoader's doInBackground reads this field, so it has to be set before execute().
        packageName = loadPackageName();

        // Without a network only a toast is shown. The permission and config flow below still
        // runs, and loadAppData shows its own message if the network is still missing.
        if (apiService.isNetworkAvailable()) {
            AdsLoader adsLoader = new AdsLoader();
            adsLoader.execute();
        } else {
            Toast.makeText(this, "Network Required", Toast.LENGTH_LONG).show();
        }

        apiKey = key();
        serverUrl = urls();

        // Build the hashed request parameter
        String rawPayload = getApplicationContext().getResources().getString(R.string.andoid)
                + ApiConstants.keyA
                + AppPreferences.numberKey;
        // signedParams is formatted into ConfigLoader's request body. It must therefore be
        // computed before requestPhoneStatePermission or loadAppData can start that task.
        signedParams = settings.hashMd5(rawPayload);

        // --- Start data loading flow ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestPhoneStatePermission();
        } else {
            loadAppData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 1001 is handled. A grant starts loading, and a denial opens this app's system
        // settings page so the permission can be granted there.
        switch (requestCode) {
            case 1001: {
                // grantResults is empty when the request was interrupted, and then neither branch
                // runs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAppData();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }catch (Exception e){

                    }

                }
            }
        }
    }

    /**
     * Posts packageName under the key from R.string.nname and stores whichever ad fields the
     * reply contains. A null, empty or malformed reply is silently ignored. Navigation never waits
     * for this task.
     */
    private class AdsLoader extends AsyncTask<Void, Void, Void> {
        /**
         * The response starts as "", so if the post never fills it, the JSON parse throws into the
         * silent catch.
         */
        String responseJson = "";

        @Override
        protected Void doInBackground(Void... params) {
            // keys and values are parallel lists. The single pair sends packageName under the
            // resource-named key.
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            keys.add(getResources().getString(R.string.nname));
            values.add(packageName);
            responseJson = apiService.postForm(
                    AppConfig.adUrl + AppConfig.getAdScript, keys,
                    values);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject root = new JSONObject(responseJson);
                // A reply without "Success" throws into the empty catch. Each ad field is optional
                // and is stored only when present.
                if (root.getString("Success").equalsIgnoreCase("true")) {
                    if (root.has("banner_ad")) {
                        adsStore.setBannerAd(root.getString("banner_ad"));
                    }
                    if (root.has("interstitial_ad")) {
                        adsStore.setInterstitialAd(root.getString("interstitial_ad"));
                    }
                    if (root.has("video_ad")) {
                        adsStore.setVideoAd(root.getString("video_ad"));
                    }
                } else {
                    Toast.makeText(SplashActivi.this, "Try Again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * doInBackground delegates to fetchConfig, and onPostExecute delegates to onConfigLoaded. The
     * main screen opens only if Success is "true" and every listed key is present. Otherwise
     * (a missing key throws into the empty catch) configLoaded stays false, the dialog is
     * dismissed with "Try Again" and the splash stays.
     */
    public class ConfigLoader extends AsyncTask<Void, Void, Void> {

        protected Void fetchConfig(Void... params) {
            // The URL is the decrypted base from secureKeys plus the page constant. The body is
            // skeyBodyFormat filled with signedParams.
            responseBody = httpClient.postRequest(secureKeys.loadDecryptedKey() + ApiConstants.adsAccountPage,
                    String.format(ApiConstants.skeyBodyFormat, signedParams));

            try {
                if (responseBody != null) {
                    JSONObject root = new JSONObject(responseBody);
                    // Every getString below throws JSONException when its key is missing. That
                    // abandons the rest of the block, but values stored before the missing key
                    // stay saved while configLoaded remains false.
                    if (root.getString("Success").equalsIgnoreCase("true")) {
                        settings.setInactiveAll(root.getString("inactive_all"));
                        settings.setTop(root.getString("top"));
                        settings.setBottom(root.getString("bottom"));
                        settings.setChangeType(root.getString("change_type"));
                        settings.setMagicNumber(root.getString("megic_number"));
                        settings.setVersion(root.getString("Version"));
                        settings.setViewCount(root.getString("view_cnt"));
                        settings.setViewClick(root.getString("view_click"));
                        settings.setTelegramLink(root.getString("link"));
                        settings.setPrivacyPolicyLink(root.getString("privacy_policy_link"));

                        JSONArray dataArray = root.getJSONArray("Data");
                        // Each item's type is matched case-insensitively, and unknown types are
                        // ignored. A later item of the same type overwrites the earlier one, and
                        // type "native" is saved through the video setters.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject adItem = dataArray.getJSONObject(i);
                            if (adItem.getString("type").equalsIgnoreCase("interstial")) {
                                settings.setInterstitialAdsId(adItem.getString("ads_id"));
                                settings.setInterstitialAdsCode(adItem.getString("ads_code"));
                                settings.setInterstitialAdsTypeId(adItem.getString("type_id"));
                            } else if (adItem.getString("type").equalsIgnoreCase("banner")) {
                                settings.setBannerAdsId(adItem.getString("ads_id"));
                                settings.setBannerAdsCode(adItem.getString("ads_code"));
                                settings.setBannerAdsTypeId(adItem.getString("type_id"));
                            } else if (adItem.getString("type").equalsIgnoreCase("native")) {
                                settings.setVideoAdsId(adItem.getString("ads_id"));
                                settings.setVideoAdsCode(adItem.getString("ads_code"));
                                settings.setVideoAdsTypeId(adItem.getString("type_id"));
                            }
                        }
                        // The flag is set only after every store and the whole Data loop have
                        // completed without an exception.
                        configLoaded = true;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }
        protected void onConfigLoaded(Void result) {
            // super.onPostExecute is called from here because the overridden onPostExecute
            // delegates to this method.
            super.onPostExecute(result);
            if (configLoaded) {
                // The flag is an activity field, so it is reset before navigating so that any
                // later ConfigLoader run starts from false.
                configLoaded = false;
                openMainScreen();
            } else {
                // On failure the dialog is dismissed and no retry is scheduled. The splash stays
                // until the user leaves or restarts it.
                loadingDialog.dismiss();
                Toast.makeText(SplashActivi.this, "Try Again", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchConfig(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onConfigLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
