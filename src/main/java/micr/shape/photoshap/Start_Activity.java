/*
 * Start screen that picks a tablet or phone layout, copies ad ids from PrefsStore into AdConfig,
 * shows a banner and preloads an interstitial ad. It fetches a list of other apps from a server in
 * LoadAppsTask and shows it in a horizontal list whose rows open each app's link. The start button
 * shows the interstitial when one is ready, and MainActivity then opens from the ad's close
 * callback; otherwise it opens at once. Login and task buttons appear according to stored
 * preferences, and an ACTION_CLOSE broadcast finishes the activity.
 */
package micr.shape.photoshap;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import micr.shape.photoshap.Model.AppModel;
import micr.shape.photoshap.adapter.MoreAppsAdapter;
import micr.shape.photoshap.task.LoginActivity;
import micr.shape.photoshap.task.MoreAppActivity;
import micr.shape.photoshap.task.TaskActivity;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.RecyclerTapListener;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Start_Activity extends Activity
{

    ImageView startButton;
    private InterstitialAd interstitialAd;
    private Typeface staticTypeface;
    TextView startText;

    /**
     * Compared against the request code in onActivityResult.
     */
    public static int overlayRequestCode = 1234;

    /**
     * Filled by LoadAppsTask on a background thread and read on the main thread by the adapter and
     * the tap listener; it is empty on every new instance.
     */
    public List<AppModel> apps = new ArrayList<>();
    private AppPreferences prefManager;
    private Context activityContext;
    private SecureKeys serverConfig;
    private PrefsStore adIdProvider;
    private String packageName = "";
    /**
     * Used only to read the package name, while networkChecker handles connectivity and the list
     * request.
     */
    private NetworkHelper activityHelper;
    private LoadingDialog loadingDialog;
    private NetworkHelper networkChecker;
    private RecyclerView appRecycler;
    private CloseReceiver closeReceiver;

    private String privacyUrl = "";
    TextView privacyText;
    Button moreAppButton;
    Button loginButton;
    Button taskButton;

    private String loadPackageName(){
        return activityHelper.getAppPackageName();
    }

    private static String installPrefName="install_pref";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(isTablet(getApplicationContext()))
        {
            setContentView(R.layout.tab_start_activity);
        }
        else{
            setContentView(R.layout.start_activity);
        }

        activityContext = Start_Activity.this;
        // Supplies the base that the app-list request URL is built on.
        serverConfig = new SecureKeys(activityContext);
        appRecycler = (RecyclerView) findViewById(R.id.recycle);

        staticTypeface = Typeface.createFromAsset(activityContext.getAssets(),"Static.otf");

        adIdProvider = new PrefsStore(this);
        activityHelper = new NetworkHelper(this);
        networkChecker = new NetworkHelper(this);
        loadingDialog = new LoadingDialog(this);
        prefManager = new AppPreferences(activityContext);

        // This preference value is what the privacy text opens when tapped.
        privacyUrl = prefManager.getPrivacyPolicyLink();
        packageName = loadPackageName();

        // Must run before the ad block below, which reads these fields.
        AdConfig.bannerAdId = adIdProvider.getBannerAd();
        AdConfig.interstitialAdId = adIdProvider.getInterstitialAd();
        AdConfig.rewardAdId = adIdProvider.getVideoAd();

        privacyText = (TextView) findViewById(R.id.txt_privacyPolicy);
        moreAppButton = (Button) findViewById(R.id.moreapp);

        taskButton = (Button) findViewById(R.id.task);
        loginButton = (Button) findViewById(R.id.login);

        // Change type "0" shows the login button; any other value leaves both buttons as the
        // layout sets them.
        if(prefManager.getChangeType().equalsIgnoreCase("0")){
            loginButton.setVisibility(View.VISIBLE);
        }
        // With type "0" and a stored login, login is hidden and task shown instead; e.g. type "0"
        // and not logged in shows only login.
        if(prefManager.isLogin() && prefManager.getChangeType().equalsIgnoreCase("0")){
            loginButton.setVisibility(View.INVISIBLE);
            taskButton.setVisibility(View.VISIBLE);
        }
        // The anchor only supplies the displayed text; the click listener below opens privacyUrl,
        // not this href.
        Spanned htmlText =
                Html.fromHtml("<a href='http://policy.example/privacy.html'>Privacy Policy</a>"	);
        privacyText.setText(htmlText);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {

                    Toast.makeText(Start_Activity.this, "No app can open this link", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Created even with ads disabled, so the start button's isLoaded check always has an
        // object; with ads off it never loads and the button opens MainActivity directly.
        interstitialAd = new InterstitialAd(this);
        if(AdConfig.adsEnabled){
            try {
                // An empty banner id skips only the banner; the interstitial is set up regardless.
                if(!AdConfig.bannerAdId.equalsIgnoreCase("")){
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AdConfig.bannerAdId);
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView1);
                    adContainer.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder().build();

                    adView.loadAd(adRequest);
                }

                interstitialAd.setAdUnitId(AdConfig.interstitialAdId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // Starts the next load before leaving, so coming back to this screen can
                        // show an ad again.
                        loadInterstitialAd();
                        openMainActivity();
                    }
                });

                loadInterstitialAd();

            } catch (Exception e) {

            }
        }

        startText = (TextView)findViewById(R.id.txt_start);
        startText.setTypeface(staticTypeface);
        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                // When an ad is loaded and not loading, it is shown and MainActivity opens later from
                // onAdClosed; otherwise MainActivity opens at once.
                if (interstitialAd.isLoaded() && !interstitialAd.isLoading())
                {
                    interstitialAd.show();
                }else{

                    Intent i = new Intent(Start_Activity.this, MainActivity.class );
                    // CLEAR_TOP closes activities above an existing MainActivity in the task
                    // instead of stacking another copy on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                Intent i = new Intent(activityContext, MoreAppActivity.class);
                // Tells MoreAppActivity it was opened from this button; onBackPressed passes
                // "start" instead.
                i.putExtra("hint","btn");
                startActivity(i);
            }
        });

        taskButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                Intent i = new Intent(activityContext, TaskActivity.class);
                startActivity(i);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                Intent i = new Intent(activityContext, LoginActivity.class);
                startActivity(i);
            }
        });


        appRecycler.addOnItemTouchListener(new RecyclerTapListener(this, new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Looks up the tapped row by position in apps, the same list handed to
                // MoreAppsAdapter.
                String link = apps.get(position).getApplink();

                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
                catch(ActivityNotFoundException anf) {
                    Toast.makeText(Start_Activity.this, "No app can open this link", Toast.LENGTH_LONG).show();
                }
            }
        }));

        IntentFilter filter = new IntentFilter("ACTION_CLOSE");

        closeReceiver = new CloseReceiver();
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(closeReceiver, filter);

        // Shown before the branch and dismissed either at once when offline or in onAppsLoaded
        // after the fetch.
        loadingDialog.show();

        // With no network the dialog is dismissed, a toast is shown and no list is bound.
        if (networkChecker.isNetworkConnected())
        {
            // On a new instance apps is empty, so the fetch runs and the list is bound when it
            // returns.
            if (apps.size() == 0)
            {
                // doInBackground casts its params to Void[], so pass a Void array
                new LoadAppsTask().execute(new Void[0]);
            } else
            {
                setupAppList();
            }
        }
        else{
            loadingDialog.dismiss();
            Toast.makeText(this,"network not available",Toast.LENGTH_LONG).show();
        }

        AppTracker.start(activityContext);


        // Runs on every creation, so missing permissions are asked for again at each start.
        requestPermissions();
    }

    public void requestPermissions()
    {
        int writeStorage = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phoneState = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.READ_PHONE_STATE);
        int cameraState = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA);

        // Only on API 21 and up; before API 23 checkSelfPermission reports install-time grants, so
        // no request follows there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if(writeStorage != PackageManager.PERMISSION_GRANTED || phoneState != PackageManager.PERMISSION_GRANTED || cameraState != PackageManager.PERMISSION_GRANTED)
            {
                // All three are requested together even if only one is missing; the answer arrives
                // in onRequestPermissionsResult with code 1001.
                ActivityCompat.requestPermissions(this,new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA
                }, 1001);
            }
        }
    }

    /**
     * For 1001 the three permissions are checked again, and all three are requested again while
     * any one is still missing, only when the request was interrupted (no results): a denial
     * stands until the next start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1001:
                int writeStorage = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int phoneState = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.READ_PHONE_STATE);
                int cameraState = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    if(grantResults.length == 0 && (writeStorage != PackageManager.PERMISSION_GRANTED || phoneState != PackageManager.PERMISSION_GRANTED || cameraState != PackageManager.PERMISSION_GRANTED))
                    {
                        ActivityCompat.requestPermissions(this,new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA
                        }, 1001);
                    }
                }
                break;
        }
    }

    /**
     * Back opens MoreAppActivity with hint "start" instead of finishing; the ACTION_CLOSE receiver
     * is one path by which this screen finishes.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(activityContext, MoreAppActivity.class);
        i.putExtra("hint", "start");
        startActivity(i);
    }

    /**
     * Raw AsyncTask: doInBackground delegates to loadApps and onPostExecute to onAppsLoaded,
     * casting the untyped values.
     */
    public class LoadAppsTask extends AsyncTask
    {
        String response = "";

        protected Void loadApps(Void... param){
            // Posts to the decrypted base plus the list page, with a body formatted from
            // ApiConstants around prefManager.hashMd5 of the storage path joined with the sponsor
            // app URL.
            response = networkChecker.postRequest(serverConfig.loadDecryptedKey() + ApiConstants.applicationListPage,
                    String.format(ApiConstants.skeyBodyFormat, prefManager.hashMd5(FileUtils.getStoragePath() + AppConfig.getSponsorAppUrl())));

            // A null or empty response leaves apps empty; the list is still bound and shows
            // nothing.
            if(response != null && !response.equalsIgnoreCase("")){

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success must equal "True" ignoring case, e.g. "true" passes and "False" adds
                    // nothing; a missing key throws JSONException, caught below.
                    String status = jsonObject.getString("Success");

                    if (status.equalsIgnoreCase("True")) {

                        JSONArray dataArray = jsonObject.getJSONArray("data");

                        // Each entry needs all four string keys; a missing one throws, ending the
                        // loop while keeping the entries already added.
                        for (int i = 0; i < dataArray.length(); i++) {

                            AppModel  aModel = new AppModel();
                            JSONObject obj = dataArray.getJSONObject(i);
                            aModel.setAppname(obj.getString("name"));
                            aModel.setApppackage(obj.getString("package_name"));
                            aModel.setApplink(obj.getString("link"));
                            aModel.setLogoimg(obj.getString("logo"));

                            apps.add(aModel);
                        }
                    }

                } catch (JSONException e) {

                }
            }
            return null;
        }

        protected void onAppsLoaded(Void result){
            super.onPostExecute(result);
            // Runs on the main thread after loadApps returns and binds whatever was parsed,
            // possibly nothing.
            loadingDialog.dismiss();
            setupAppList();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onAppsLoaded((Void)o);
        }
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call, over the apps list itself.
     */
    public void setupAppList()
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        appRecycler.setLayoutManager(llm);

        MoreAppsAdapter adapter = new MoreAppsAdapter(this, apps);
        appRecycler.setAdapter(adapter);
    }

    public boolean isTablet(Context context)
    {
        // Large and xlarge count as tablet, while small, normal and undefined do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Each call builds a request that marks the named device as a test device and starts a fresh
     * load; called at setup and after every close.
     */
    private void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == overlayRequestCode) {
            if (!Settings.canDrawOverlays(this)) {

            }
        }
    }

    /**
     * The filter in onCreate admits only ACTION_CLOSE, so any broadcast delivered through that
     * registration finishes the activity.
     */
    class CloseReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }

    /**
     * Called from the interstitial's close callback; the start button builds the same intent
     * inline when no ad is shown.
     */
    void openMainActivity(){
        Intent i = new Intent(Start_Activity.this, MainActivity.class );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerReceiver in onCreate; without it the receiver and this activity would
        // leak.
        this.unregisterReceiver(closeReceiver);
    }
}
