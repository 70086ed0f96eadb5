/*
 * Loads the user's task settings and counts each time the screen resumes, shows them, and gives
 * buttons that open the task, wallet, history and notification screens. onCreate builds the
 * helpers and works out the user id and an MD5 of the id plus the name once. onResume checks the
 * network, shows the loader and starts a CountTask. The task's background step posts those two
 * values. Its onPostExecute then runs on the main thread: it dismisses the loader, stores nine
 * settings through AppPreferences and fills the counts text. The loader is dismissed only in
 * onPostExecute, so every loader shown waits on a CountTask.
 */
package micr.shape.photoshap.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import micr.shape.photoshap.R;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task hub: loads the user's task settings and counts from the earning-count page, stores them
 * for the task screens and shows the counts; its buttons open the task, wallet, history and
 * notification screens.
 */
public class TaskActivity extends AppCompatActivity {

    private Context context;
    private AppPreferences prefs;
    private NetworkHelper apiClient;
    private LoadingDialog loader;
    private TextView countsView;
    private String userId, signedParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        context = this;
        // The instance is not kept, but it is built with the context before any CountTask calls
        // the static SecureKeys.loadDecryptedKey().
        new SecureKeys(context);
        prefs = new AppPreferences(context);
        apiClient = new NetworkHelper(context);
        loader = new LoadingDialog(context);
        countsView = (TextView) findViewById(R.id.txt_counts);
        userId = prefs.getUserId();
        // Worked out only here, so a name changed while this screen lives takes effect only when
        // the activity is created again.
        signedParams = prefs.hashMd5(userId + prefs.getName());

        openOnClick(R.id.btn_view, ViewActivity.class);
        openOnClick(R.id.btn_click, ClickActivity.class);
        openOnClick(R.id.btn_install, InstallActivity.class);
        openOnClick(R.id.btn_wallet, Wallet_PaymentActivity.class);
        openOnClick(R.id.btn_history, HistoryActivity.class);
        openOnClick(R.id.btn_notification, NotificationActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so the counts include the task just done.
        if (apiClient.isNetworkConnected()) {
            loader.show();
            new CountTask().execute();
        } else {
            Toast.makeText(context, "network is not available...!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The screen class is final so the anonymous listener can capture it.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, screen));
            }
        });
    }

    /**
     * An inner, non-static class, so it reads apiClient, userId, signedParams, prefs and
     * countsView from the enclosing activity.
     */
    public class CountTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts empty. onPostExecute treats null and empty alike as no answer.
         */
        String result = "";

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. The URL is the decrypted key followed by the earning-count
            // page. The body is userSkeyBodyFormat filled with the user id, then the signed value,
            // in that order.
            result = apiClient.postRequest(SecureKeys.loadDecryptedKey() + ApiConstants.earningCountPage,
                    String.format(ApiConstants.userSkeyBodyFormat, userId, signedParams));
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Dismissed before any check, so the loader closes on every outcome, including an
            // empty reply.
            loader.dismiss();
            // For a null or empty reply, nothing is stored, the counts text is left as it was and
            // no message is shown.
            if (result == null || result.equalsIgnoreCase("")) {
                return;
            }
            try {
                JSONObject mainObject = new JSONObject(result);
                // Compared without regard to case, so "true" passes as well. Any other value shows
                // the server's Msg text instead.
                if (mainObject.getString("Success").equalsIgnoreCase("True")) {
                    JSONObject data = mainObject.getJSONObject("Data");
                    // Each value is stored as the string received. A missing key throws
                    // JSONException and ends the block, so setters before it have run while later
                    // ones and the counts text have not.
                    prefs.setViewSecond(data.getString("view_second"));
                    prefs.setClickSecond(data.getString("click_second"));
                    prefs.setInstallSecond(data.getString("install_second"));
                    prefs.setViewLimit(data.getString("view_limit"));
                    prefs.setClickLimit(data.getString("click_limit"));
                    prefs.setInstallLimit(data.getString("install_limit"));
                    prefs.setSuccessView(data.getString("success_view"));
                    prefs.setSuccessClick(data.getString("success_click"));
                    prefs.setSuccessInstall(data.getString("success_install"));
                    // Example: success_view "3" and view_limit "10" show as "Views: 3 / 10".
                    // current_balance is shown but never stored.
                    countsView.setText("Views: " + data.getString("success_view") + " / " + data.getString("view_limit")
                            + "\nClicks: " + data.getString("success_click") + " / " + data.getString("click_limit")
                            + "\nInstalls: " + data.getString("success_install") + " / " + data.getString("install_limit")
                            + "\nBalance: " + data.getString("current_balance") + " \u20B9");
                } else {
                    Toast.makeText(context, mainObject.getString("Msg"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
            }
        }
    }
}
