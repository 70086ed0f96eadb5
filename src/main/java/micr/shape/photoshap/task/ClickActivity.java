package micr.shape.photoshap.task;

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
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickActivity extends AppCompatActivity {

    private LinearLayout bottomLayout, topLayout;
    private AdView topAdView, bottomAdView;
    private Context context;
    private AppPreferences settings;
    private SecureKeys secureKeys;
    private NetworkHelper client;
    private String userId, userName, bannerAdsId, signature;
    private CountDownTimer timer;
    private int delayMillis = 0;
    private boolean adShown = false;

    private void startCountdown() {
        timer = new CountDownTimer(delayMillis, 1000) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {

            }

            @Override
            public void onFinish() {
                try {
                    new RequestTask().execute();
                    Toast.makeText(context, "DONE...!", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }

        }.start();
    }

    public void loadTopAd() {
        topAdView = new AdView(context);
        topAdView.setAdSize(AdSize.BANNER);
        topAdView.setAdUnitId(settings.getBannerAdsCode());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        topAdView.loadAd(adRequestBuilder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
        topLayout.addView(topAdView, adParams);
    }

    public void loadBottomAd() {
        bottomAdView = new AdView(context);
        bottomAdView.setAdSize(AdSize.BANNER);
        bottomAdView.setAdUnitId(settings.getBannerAdsCode());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        bottomAdView.loadAd(adRequestBuilder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(bottomAdView, adParams);
    }

    public void showDoneDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Button okButton = (Button) dialog.findViewById(R.id.okbutton);

            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    ClickActivity.this.finish();

                }
            });
            dialog.show();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click);
        context = this;

        bottomLayout = (LinearLayout) findViewById(R.id.linearlayout);
        topLayout = (LinearLayout) findViewById(R.id.toplinearlayout);
        settings = new AppPreferences(context);
        client = new NetworkHelper(context);

        secureKeys = new SecureKeys(context);

        userId = settings.getUserId();
        userName = settings.getName();
        bannerAdsId = settings.getBannerAdsId();

        String method = ApiConstants.getOperationName(context);
        signature = settings.hashMd5(method + userId + SecureKeys.getFramePrefsName() + userName);

        delayMillis = Integer.parseInt(settings.getClickSecond());
        delayMillis = delayMillis * 1000;


        loadBottomAd();
        loadTopAd();
        topAdView.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                try {
                    timer.cancel();
                } catch (Exception ex) {
                }
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdLoaded() {
                super.onAdLoaded();

            }

            public void onAdOpened() {
                super.onAdOpened();
                if (!adShown) {
                    adShown = true;
                    startCountdown();
                }
            }
        });

        bottomAdView.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                try {
                    timer.cancel();
                } catch (Exception ex) {
                }
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdOpened() {
                super.onAdOpened();
                if (!adShown) {
                    adShown = true;
                    startCountdown();
                }
            }
        });

    }

    public class RequestTask extends AsyncTask<Void, Void, Void> {

        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String selectURL = SecureKeys.loadDecryptedKey() + ApiConstants.operationPage;
            String jsonBody = String.format(ApiConstants.operationBodyFormat, userId, 2, bannerAdsId, 1, "", "", signature);
            response = client.postRequest(selectURL, jsonBody);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            if (response == null || response.equalsIgnoreCase("")) {

            } else {
                try {

                    JSONObject job = new JSONObject(response);
                    String responseCode = job.getString("Success");
                    if (responseCode.equalsIgnoreCase("True")) {
                    } else {
                        Toast.makeText(context, job.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException jse) {
                }
                showDoneDialog();


            }

        }

    }
}
