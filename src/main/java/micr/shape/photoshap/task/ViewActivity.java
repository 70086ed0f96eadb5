/*
 * Shows two banner ads and, once the first of them loads, runs a countdown whose length comes from
 * stored preferences. When the countdown ends, ViewCountTask posts a view report to the server. On
 * success it stores the returned total; otherwise it shows the server's message. It then shows a
 * dialog whose only button closes the activity. The adLoaded flag lets only one countdown start
 * even though both banners' listeners can fire. onStop cancels a countdown that is still running,
 * and resumed keeps the dialog from being shown while the activity is stopped.
 */
package micr.shape.photoshap.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewActivity extends AppCompatActivity
{

    private SecureKeys secureKeys;
    /**
     * Countdown length in milliseconds. It stays 0 until onCreate converts the stored seconds
     * value, so "30" becomes 30000.
     */
    private  int intervalMillis =0;

    private int bannerAdsId;
    private Context context;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private AdView topAd;
    private AdView bottomAd;
    /**
     * Set by whichever banner reports a load first. Later load events from either banner see it
     * true and never start a second countdown.
     */
    private boolean adLoaded=false;
    /**
     * Cleared in onStop and set again in onResume. ViewCountTask reads it to decide whether the
     * closing dialog may be shown.
     */
    private  boolean resumed=true;
    private NetworkHelper apiClient;
    private AppPreferences prefs;
    /**
     * All three are filled once in onCreate; signedParams is the hash sent in every view report.
     */
    private String userName="",userId="",signedParams="";

    CountDownTimer countDownTimer;



    // Reports the view to the server once the configured interval has passed.
    private void startCountDown() {

        // The one-second tick is unused because onTick is empty; only onFinish has an effect.
        countDownTimer=new CountDownTimer(intervalMillis, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                try {

                    // onFinish only starts the task, and the network post itself runs in
                    // ViewCountTask's background step.
                    new ViewCountTask().execute();
                }catch (Exception ex){}
            }
        }.start();

    }
    public void addTopAd()
    {
        // Kept in a field because onCreate attaches the listener that starts the countdown only
        // after this method returns.
        topAd = new AdView(context);
        topAd.setAdSize(AdSize.BANNER);
        // Both banners use the same ad unit code from preferences.
        topAd.setAdUnitId(prefs.getBannerAdsCode());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        // Loading starts before the view is added to the layout, and the listener that reacts to
        // the result is attached later in onCreate.
        topAd.loadAd(builder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayout.addView(topAd, adParams);
    }

    public void addBottomAd()
    {
        bottomAd = new AdView(context);
        bottomAd.setAdSize(AdSize.BANNER);
        bottomAd.setAdUnitId(prefs.getBannerAdsCode());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        bottomAd.loadAd(builder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(bottomAd, adParams);
    }
    /**
     * The dialog ignores back presses and outside touches, so its OK button is the only way out,
     * and that button also finishes the activity.
     */
    public void showCustomDialog() {

        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Button bt = (Button) dialog.findViewById(R.id.okbutton);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }catch (Exception ex){ }
    }
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        context=this;
        secureKeys = new SecureKeys(context);
        bottomLayout=(LinearLayout)findViewById(R.id.linearlayout);
        topLayout=(LinearLayout)findViewById(R.id.toplinearlayout);
        apiClient=new NetworkHelper(context);
        prefs=new AppPreferences(context);
        userId=prefs.getUserId();
        userName=prefs.getName();
        // The hash covers the operation name, user id, frame preference name and user name,
        // concatenated in that order. Changing any part or the order changes the value sent in the
        // report body.
        signedParams=prefs.hashMd5(ApiConstants.getOperationName(context)+userId+SecureKeys.getFramePrefsName()+userName);
        bannerAdsId=Integer.parseInt(prefs.getBannerAdsId());
        // The stored value is in seconds and is scaled on the next line; for example "20" becomes
        // 20000 ms.
        intervalMillis=Integer.parseInt(prefs.getViewSecond());
        intervalMillis=intervalMillis*1000;
        // Both banners must exist before the listeners below are attached, since setAdListener is
        // called on the topAd and bottomAd fields.
        addBottomAd();
        addTopAd();

        topAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The same guard appears in both listeners, so the first banner to load starts the
                // countdown and the other is ignored.
                if(!adLoaded) {
                    adLoaded=true;
                    startCountDown();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        bottomAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                if(!adLoaded) {
                    adLoaded = true;
                    startCountDown();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    @Override
    public void onResume()
    {
        super.onResume();
       resumed=true;
    }
    @Override
    public void onStop()
    {
        super.onStop();
resumed=false;
        try {
            // Cancelling only when adLoaded is set skips a timer that was never created. onResume
            // does not restart it, and adLoaded stays true, so an interrupted view is never
            // reported from this screen.
            if (adLoaded && countDownTimer != null) {
                countDownTimer.cancel();
            }
        }catch (Exception ex){}
    }
    public class ViewCountTask extends AsyncTask<Void,Void,Void>
    {
        String result="";

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // The URL is the decrypted key plus the operation page. The body fills
            // operationBodyFormat with user id, 0, banner ad id, 1, two empty strings and the
            // signature, in that order.
            result=apiClient.postRequest(SecureKeys.loadDecryptedKey()+ ApiConstants.operationPage,String.format(ApiConstants.operationBodyFormat,userId,0,bannerAdsId,1,"","",signedParams));
            return null;
        }

        @Override
        protected void onPostExecute(Void v)
        {
            super.onPostExecute(v);

            // A null or empty response skips both the result handling and the dialog.
            if(result!=null && !result.equalsIgnoreCase("")) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String success = jsonObject.getString("Success");
                    if(success.equalsIgnoreCase("True")) {

                        // The server's total_cnt string is stored as returned.
                        prefs.setSuccessView(jsonObject.getString("total_cnt"));
                    }
                    else {
                        Toast.makeText(context, jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e) {
                }

                // The dialog follows any non-empty response, whether it succeeded, failed or could
                // not be parsed, but only while the activity is not stopped.
                if(resumed)
                showCustomDialog();

            }

        }
    }
}
