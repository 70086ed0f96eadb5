package micr.shape.photoshap.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import micr.shape.photoshap.Model.TaskModel;
import micr.shape.photoshap.R;
import micr.shape.photoshap.a.HistoryAdapter;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity {


    private LinearLayout bottomLayout, topLayout;
    private TextView statementView;
    private RecyclerView recyclerView;
    private Context context;
    private LoadingDialog progress;
    private NetworkHelper client;
    private AppPreferences settings;
    private SecureKeys secureKeys;
    private String userId, userName, signature;
    private ArrayList<TaskModel> tasks = new ArrayList<>();

    public void loadTopAd() {
        AdView topAdView = new AdView(context);
        topAdView.setAdSize(AdSize.BANNER);
        topAdView.setAdUnitId(settings.getBannerAdsCode());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        topAdView.loadAd(adRequestBuilder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayout.addView(topAdView, adParams);
    }

    public void loadBottomAd() {
        AdView bottomAdView = new AdView(context);
        bottomAdView.setAdSize(AdSize.BANNER);
        bottomAdView.setAdUnitId(settings.getBannerAdsCode());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        bottomAdView.loadAd(adRequestBuilder.build());
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(bottomAdView, adParams);
    }

    public void showHistory() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        HistoryAdapter ha = new HistoryAdapter(context, tasks);
        recyclerView.setAdapter(ha);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        context = this;
        client = new NetworkHelper(context);
        secureKeys = new SecureKeys(context);
        settings = new AppPreferences(context);
        progress = new LoadingDialog(context);
        bottomLayout = (LinearLayout) findViewById(R.id.linearlayout);
        topLayout = (LinearLayout) findViewById(R.id.toplinearlayout);
        userId = settings.getUserId();
        userName = settings.getName();
        signature = settings.hashMd5(userId + userName);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        statementView = (TextView) findViewById(R.id.historystatement);
        progress.show();
        if (client.isNetworkConnected()) {
            loadBottomAd();
            loadTopAd();
            FetchHistoryTask task = new FetchHistoryTask();
            task.execute();

        } else {
            progress.dismiss();
            Toast.makeText(context, "network is not available...!", Toast.LENGTH_LONG).show();
        }
    }

    public class FetchHistoryTask extends AsyncTask<Void, Void, Void> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String selectURL = SecureKeys.loadDecryptedKey() + ApiConstants.historyPage;
            String jsonBody = String.format(ApiConstants.userSkeyBodyFormat, userId, signature);
            response = client.postRequest(selectURL, jsonBody);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();

            if (response == null || response.equalsIgnoreCase("")) {

            } else {
                try {

                    JSONObject jObj = new JSONObject(response);
                    String responseCode = jObj.getString("Success");
                    if (responseCode.equalsIgnoreCase("True")) {
                        JSONArray jArray = jObj.getJSONArray("Data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject innerObj = jArray.getJSONObject(i);
                            TaskModel model = new TaskModel();
                            model.setName(innerObj.getString("name"));
                            model.setMethod(innerObj.getString("method"));
                            model.setContact(innerObj.getString("contact"));
                            model.setAmount(innerObj.getString("amount"));
                            model.setDate(innerObj.getString("date"));
                            model.setStatus(innerObj.getString("status"));
                            tasks.add(model);
                        }
                    }


                } catch (JSONException jse) {
                }


            }

            if (tasks.size() == 0) {
                statementView.setVisibility(View.VISIBLE);
            }
            showHistory();
        }

    }


}
