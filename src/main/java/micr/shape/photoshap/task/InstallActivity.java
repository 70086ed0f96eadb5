/*
 * Shows two banner ads and reports a package install that follows a tap on one of them. When
 * either ad opens, registerReceivers starts listening both for system package-install broadcasts
 * and for the in-app "Package_added" relay. packageReceiver handles the first relayed install and
 * runs SendInstallTask, which posts the user, ad id, install status and package name to the
 * server. SendInstallTask then shows a dialog whose OK button closes the screen, and unregisters
 * both receivers. onDestroy unregisters whatever is still registered.
 */
package micr.shape.photoshap.task;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import micr.shape.photoshap.R;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.PackageAddedReceiver;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallActivity extends AppCompatActivity
{
    /**
     * Kept for its construction side effects only; the methods here use SecureKeys through its
     * static calls.
     */
    private SecureKeys secureKeys;
    private Context context;
    private String userId;
    private String userName;
    private String requestKey;
    private String bannerAdsId;
    private String packageName;

    /**
     * Starts at 0 and is set to 1 by packageReceiver before the report is sent, so a report always
     * carries 1.
     */
    private int installStatus = 0;
    /**
     * Cleared only once a report has actually been started, so an install seen while offline
     * leaves it true and a later broadcast can still send the report.
     */
    private boolean awaitingInstall = true;
    //Ads
    private AdView topAdView, bottomAdView;
    private AppPreferences session;
    private NetworkHelper network;
    /**
     * Found in onCreate; both must be set before loadTopAd or loadBottomAd runs, because each adds
     * its banner to one of them.
     */
    private LinearLayout bottomContainer, topContainer;
    private boolean closing = false;

    // Set Up Banner
    public void loadTopAd()
    {
        // Kept in a field rather than a local because onCreate attaches the AdListener after this
        // method returns.
        topAdView = new AdView(context);
        topAdView.setAdSize(AdSize.BANNER);
        // The ad unit comes from getBannerAdsCode, while the separate bannerAdsId is what is sent
        // to the server with an install report.
        topAdView.setAdUnitId(session.getBannerAdsCode());
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        topAdView.loadAd(adRequest1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topContainer.addView(topAdView, layoutParams);
    }


    // Set Up Banner
    public void loadBottomAd()
    {
        // Same steps as loadTopAd, but the banner goes into bottomContainer and is kept in
        // bottomAdView.
        bottomAdView = new AdView(context);
        bottomAdView.setAdSize(AdSize.BANNER);
        bottomAdView.setAdUnitId(session.getBannerAdsCode());
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        bottomAdView.loadAd(adRequest2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomContainer.addView(bottomAdView, layoutParams);
    }

    /**
     * Expects a "pName" extra naming the installed package; the whole body is wrapped in a catch,
     * so any failure is dropped without a report.
     */
    BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                // only the first install broadcast is handled
                if(awaitingInstall == true)
                {
                    installStatus = 1;
                    packageName = intent.getStringExtra("pName");
                    //check network connection
                    if(network.isNetworkConnected())
                    {
                        // Cleared before the task starts, so further install broadcasts that
                        // arrive while the request is running are ignored.
                        awaitingInstall=false;
                        new SendInstallTask().execute();
                    }
                }
            }
            catch (Exception ex){}
        }
    };
    private PackageAddedReceiver packageAddedReceiver = null;

    /**
     * Called from both ads' onAdOpened, possibly several times; packageAddedReceiver doubles as
     * the "already registered" flag.
     */
    public void registerReceivers()
    {
        try
        {
            // already registered by an earlier open
            if (packageAddedReceiver != null) return;
            // "Package_added" comes only from this app's PackageAddedReceiver, so it is kept in-app
            LocalBroadcastManager.getInstance(context).registerReceiver(packageReceiver, new IntentFilter("Package_added"));
            // The package data scheme is required, because the package-added and install
            // broadcasts carry a package: URI and a filter without the scheme would not match
            // them.
            packageAddedReceiver = new PackageAddedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            context.registerReceiver(packageAddedReceiver, filter);

        }
        catch (Exception ex)
        {}
    }

    /**
     * Order matters: session must exist before requestKey and the ads are built, and both ads must
     * exist before their listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        context = this;
        secureKeys = new SecureKeys(context);
        network = new NetworkHelper(context);
        session = new AppPreferences(context);
        bottomContainer = (LinearLayout) findViewById(R.id.linearlayout);
        topContainer = (LinearLayout) findViewById(R.id.toplinearlayout);

        userId = session.getUserId();
        userName = session.getName();
        bannerAdsId = session.getBannerAdsId();
        // Computed once here from the stored user id and name, so a report always uses the session
        // values present when this screen opened.
        requestKey = session.hashMd5(ApiConstants.getOperationName(context) + userId + SecureKeys.getFramePrefsName() + userName);

        loadBottomAd();
        loadTopAd();

        // opening an ad registers the install receivers
        topAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                // Ad taps are the only place the install receivers are registered; if no ad is
                // opened, no install is ever reported.
                registerReceivers();
            }
        });


        bottomAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                registerReceivers();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // releases the install receivers when no install was reported before closing
        try {
            // packageReceiver is set to null once SendInstallTask has unregistered it, so these
            // checks skip receivers that are already gone.
            if (packageReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(packageReceiver);
            }
            if (packageAddedReceiver != null) {
                context.unregisterReceiver(packageAddedReceiver);
            }
        }catch(Exception ex){}
    }

    /**
     * Not cancelable by back or an outside touch, so OK is the only way to close it, and OK also
     * finishes the activity.
     */
    public void showDoneDialog()
    {
        try
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Button okButton = (Button) dialog.findViewById(R.id.okbutton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    InstallActivity.this.finish();
                }
            });
            dialog.show();
        }catch (Exception ex)
        {

        }
    }

    /**
     * Run once per screen at most, because awaitingInstall is cleared before execute.
     */
    public class SendInstallTask extends AsyncTask<Void, Void, Void>
    {
        String response="";
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // The body format gets, in order: userId, the fixed value 1, bannerAdsId,
            // installStatus, packageName, an empty string and requestKey.
            response = network.postRequest(SecureKeys.loadDecryptedKey() +  ApiConstants.operationPage, String.format(ApiConstants.operationBodyFormat, userId, 1, bannerAdsId, installStatus, packageName, "", requestKey));
            return null;
        }

        protected void onPostExecute(final Void unused)
        {
            super.onPostExecute(unused);
            // With an empty or null response neither the toast nor the dialog appears, but the
            // receivers below are still released.
            if(response!=null && !response.equalsIgnoreCase(""))
            {
                try
                {
                    JSONObject resultObject = new JSONObject(response);
                    if(resultObject.getString("Success").equalsIgnoreCase("True"))
                    {
                        Toast.makeText(context, "Done..!", Toast.LENGTH_LONG).show();
                    } else
                    {
                        Toast.makeText(context, resultObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e)
                {
                }
                // Shown even when the JSON could not be parsed, as long as some response came
                // back.
                showDoneDialog();
            }

            // Setting both fields to null stops onDestroy from unregistering them a second time.
            try {
                //unregister receiver and delete it
                if (packageReceiver != null) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(packageReceiver);
                    packageReceiver = null;
                }
                if (packageAddedReceiver != null) {
                    context.unregisterReceiver(packageAddedReceiver);
                    packageAddedReceiver = null;
                }
            }catch(Exception ex){}

        }
    }




}
