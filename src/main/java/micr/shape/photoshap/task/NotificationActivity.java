/*
 * Shows the signed-in user's notifications as a vertical list. onCreate reads the user from
 * AppPreferences, builds a request key and shows a loading dialog. When online, it also adds two
 * banner ads and starts LoadNotificationsTask. That task fetches the list, parses it on the main
 * thread into notifications, shows the empty-state text if nothing came back and attaches the
 * adapter.
 */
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

import micr.shape.photoshap.Model.NotifyModel;
import micr.shape.photoshap.R;
import micr.shape.photoshap.adapter.NotifyAdapter;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity
{

    private RecyclerView notifyList;
    /**
     * Filled only by LoadNotificationsTask.onPostExecute and then handed to the adapter in
     * setupList.
     */
    private ArrayList<NotifyModel> notifications = new ArrayList<>();
    private AppPreferences session;
    private TextView emptyText;
    private String userId, userName, requestKey;
    private NetworkHelper network;
    private SecureKeys secureKeys;
    private LoadingDialog progressHelper;
    private Context context;
    private LinearLayout bottomContainer,topContainer;



    // Set Up Banner
    public void loadTopAd()
    {
        // Kept as a local because no listener is attached to it later, unlike the banners in
        // InstallActivity.
        AdView topAdView = new AdView(context);
        topAdView.setAdSize(AdSize.BANNER);
        topAdView.setAdUnitId(session.getBannerAdsCode());
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        topAdView.loadAd(adRequest1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topContainer.addView(topAdView, layoutParams);
    }


    // Set Up Banner
    public void loadBottomAd()
    {
        // Same steps as loadTopAd, but the banner goes into bottomContainer.
        AdView bottomAdView = new AdView(context);
        bottomAdView.setAdSize(AdSize.BANNER);
        bottomAdView.setAdUnitId(session.getBannerAdsCode());
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        bottomAdView.loadAd(adRequest2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomContainer.addView(bottomAdView, layoutParams);
    }


    public void setupList()
    {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        notifyList.setLayoutManager(manager);
        NotifyAdapter adapter = new NotifyAdapter(context, notifications);
        notifyList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        context = this;
        secureKeys = new SecureKeys(context);
        session = new AppPreferences(context);
        network = new NetworkHelper(context);
        progressHelper = new LoadingDialog(context);
        notifyList = (RecyclerView) findViewById(R.id.recycle_notify);
        emptyText = (TextView) findViewById(R.id.notifystatement);
        topContainer = (LinearLayout) findViewById(R.id.toplinearlayout);
        bottomContainer = (LinearLayout) findViewById(R.id.linearlayout);

        userId = session.getUserId();
        userName = session.getName();
        // MD5 of the user id followed by the name; sent with userId as the request key.
        requestKey = session.hashMd5(userId + userName);
        progressHelper.show();

        // The banners are loaded only when online, so an offline visit shows neither ads nor list.
        if (network.isNetworkConnected())
        {
            loadBottomAd();
            loadTopAd();
            new LoadNotificationsTask().execute();
        }
        else {
            progressHelper.dismiss();
            Toast.makeText(context, "network is not available...!", Toast.LENGTH_LONG).show();
        }
    }

    public class LoadNotificationsTask extends AsyncTask<Void, Void, Void> {

        String response = "";

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the network call runs off the main thread; parsing happens in onPostExecute.
            response = network.postRequest(
                    SecureKeys.loadDecryptedKey() + ApiConstants.notificationPage,
                    String.format(ApiConstants.userSkeyBodyFormat,
                            userId, requestKey));
            return null;
        }

        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            progressHelper.dismiss();
            if (response != null && !response.equalsIgnoreCase("")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("Success").equalsIgnoreCase("True")) {
                        // Reads "datetime" and "notification" from each entry; a missing key
                        // throws and stops the loop, keeping the entries added so far.
                        JSONArray array = object.getJSONArray("notification");
                        NotifyModel model;
                        JSONObject jobj ;
                        for (int i = 0; i < array.length(); i++)
                        {
                            jobj = array.getJSONObject(i);
                            model = new NotifyModel();
                            model.setDate(jobj.getString("datetime"));
                            model.setNotification(jobj.getString("notification"));
                            notifications.add(model);
                        }
                    }

                } catch (JSONException e) {
                }
            }
            // Covers an empty array, a failed request, a "Success" value other than "True" and a
            // parse error, since all of them leave the list empty.
            if (notifications.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }

            // Runs in every case after the request, so the adapter is attached even when there is
            // nothing to show.
            setupList();
        }

    }

}
