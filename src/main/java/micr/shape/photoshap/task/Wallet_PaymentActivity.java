/*
 * Shows two banner ads, fetches the user's current balance when the screen opens, and sends a
 * recharge request for the typed amount when submit is pressed. Both requests run in AsyncTasks
 * that post to a URL made of the decrypted key plus a page constant. Both share one LoadingDialog,
 * which is shown before a task starts and dismissed in onPostExecute, or at once when no network
 * is available. Responses are JSON carrying a Success flag, and the Msg field is shown to the user
 * as a toast.
 */
package micr.shape.photoshap.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import micr.shape.photoshap.R;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class Wallet_PaymentActivity extends AppCompatActivity
{
    private  NetworkHelper apiClient;
    private  AppPreferences prefs;
    private SecureKeys secureKeys;
    private String userId;
    private String contact;
    /**
     * A hash of the user id followed by the name, a shorter input than the one ViewActivity signs.
     * It is sent with both the balance and the recharge requests.
     */
    private String signedParams;
    private Button submitButton;
    private TextView balanceView;
    private EditText  amountInput;
    private  Context context;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * One loader is shared by both tasks; each onPostExecute dismisses it.
     */
    private LoadingDialog loader;
    public  void addTopAd()
    {
        // No listener is attached here, so the AdView stays local instead of being kept in a
        // field.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(prefs.getBannerAdsCode());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        adView.loadAd(builder.build());
        LinearLayout.LayoutParams adParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayout.addView(adView, adParams);
    }

    public  void addBottomAd()
    {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(prefs.getBannerAdsCode());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        adView.loadAd(builder.build());
        LinearLayout.LayoutParams adParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(adView, adParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__payment);
        context=this;
        secureKeys = new SecureKeys(context);
        loader=new LoadingDialog(context);
        apiClient=new NetworkHelper(context);
        prefs=new AppPreferences(context);
        bottomLayout=(LinearLayout)findViewById(R.id.linearlayout);
        topLayout=(LinearLayout)findViewById(R.id.toplinearlayout);
        amountInput=(EditText)findViewById(R.id.editrecharge);
        submitButton=(Button)findViewById(R.id.submitrecharge);
        balanceView=(TextView)findViewById(R.id.totalcount);
        contact=prefs.getContact();
        userId=prefs.getUserId();
        signedParams=prefs.hashMd5(userId+prefs.getName());
        addBottomAd();
        addTopAd();

        // Shown before the network check, which is why the else branch has to dismiss it.
        loader.show();
        if (apiClient.isNetworkConnected())
        {
            new BalanceTask().execute();
        }
        else
        {
            loader.dismiss();
            Toast.makeText(context,"Network not available", Toast.LENGTH_LONG).show();
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty field is rejected here; any other text is passed unchanged to
                // RechargeTask.
                if (amountInput.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(context,"please! enter valid amount", Toast.LENGTH_LONG).show();
                }
                else {
                    loader.show();
                    if (apiClient.isNetworkConnected()) {

                        new RechargeTask().execute();
                    } else {
                        loader.dismiss();
                        Toast.makeText(context, "network is not available...!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });



    }
    public class BalanceTask extends AsyncTask<Void,Void,Void>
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
            // The body fills userSkeyBodyFormat with the user id and the signature.
            result=apiClient.postRequest(SecureKeys.loadDecryptedKey()+ ApiConstants.earningCountPage,String.format(ApiConstants.userSkeyBodyFormat,userId,signedParams));
            return null;
        }

        @Override
        protected void onPostExecute(Void v)
        {
            super.onPostExecute(v);
            // Dismissed first, so the loader closes even when the response is empty or fails to
            // parse.
            loader.dismiss();
            if(result!=null && !result.equalsIgnoreCase("")) {
                try {
                    JSONObject mainObject = new JSONObject(result);
                    String success = mainObject.getString("Success");
                    if(success.equalsIgnoreCase("True")) {
                        JSONObject jsonObject=mainObject.getJSONObject("Data");
                        // The balance is appended to the label's existing text; for example
                        // "Balance: " plus "120" gives "Balance: 120 ₹". This works because the
                        // task runs only once, from onCreate.
                        balanceView.setText(balanceView.getText()+jsonObject.getString("current_balance")+" \u20B9");
                    }
                    else {
                        Toast.makeText(context, mainObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e) {
                }

            }

        }
    }

    public class RechargeTask extends AsyncTask<Void,Void,Void>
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
            // The amount is read from the EditText when the background step runs, not at the tap.
            // Body order is user id, 1, contact, amount, signature.
            result=apiClient.postRequest(SecureKeys.loadDecryptedKey()+ ApiConstants.rechargeRequestPage,String.format(ApiConstants.rechargeRequestBodyFormat,userId,1,contact,amountInput.getText().toString(),signedParams));
            return null;
        }

        @Override
        protected void onPostExecute(Void v)
        {
            super.onPostExecute(v);
            loader.dismiss();
            if(result!=null && !result.equalsIgnoreCase("")) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String success = jsonObject.getString("Success");
                    // Both outcomes show the server's Msg, and the balance label is not refreshed
                    // after a recharge.
                    if(success.equalsIgnoreCase("True")) {

                        Toast.makeText(context, jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(context, jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e) {
                }

            }

        }
    }
}
