/*
 * Lists sponsored apps in a three-column grid and opens an app's link when it is tapped. onCreate
 * shows a loading dialog and starts LoadAppsTask if the device is online. That task fetches and
 * parses the list in the background into apps, then builds the adapter on the main thread. The
 * "hint" extra read at the end of onCreate decides later whether back simply returns or asks,
 * through a dialog, whether to close the app.
 */
package micr.shape.photoshap.task;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import micr.shape.photoshap.Model.AppModel;
import micr.shape.photoshap.R;
import micr.shape.photoshap.Start_Activity;
import micr.shape.photoshap.AppConfig;
import micr.shape.photoshap.FileUtils;
import micr.shape.photoshap.adapter.MoreAppsAdapter;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.RecyclerTapListener;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppActivity extends AppCompatActivity
{
    private RecyclerView appList;
    /**
     * Filled by LoadAppsTask and read both by the adapter and by the tap handler, so grid
     * positions and list indexes always match.
     */
    private ArrayList<AppModel> apps = new ArrayList<>();
    /**
     * Taken from the launching intent's "hint" extra; onBackPressed compares it with "btn" and
     * "start".
     */
    private String source = "";
    private AppPreferences session;
    private String selectedUrl = "";
    private NetworkHelper network;
    private Context context;
    private LoadingDialog progressHelper;
    private SecureKeys secureKeys;

    /**
     * Builds a new adapter over the current apps list; it is called only after LoadAppsTask
     * finishes, so the grid never shows a half-filled list.
     */
    public void setupList()
    {
        StaggeredGridLayoutManager slm= new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        appList.setLayoutManager(slm);
        MoreAppsAdapter adapter = new MoreAppsAdapter(this, apps);
        appList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        // Only "btn" and "start" are handled; with any other value the back press does nothing.
        if (source.equalsIgnoreCase("btn"))
            super.onBackPressed();
        else if (source.equalsIgnoreCase("start"))
        {
            final Dialog dialog = new Dialog(MoreAppActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.closedialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Button yesButton = (Button) dialog.findViewById(R.id.yesbutton);
            Button noButton = (Button) dialog.findViewById(R.id.nobutton);


            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sent as a global broadcast with action "ACTION_CLOSE" before finishing this
                    // screen.
                    Intent mIntent = new Intent("ACTION_CLOSE");
                    sendBroadcast(mIntent);
                    MoreAppActivity.this.finish();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Choosing No does not simply dismiss the dialog: it starts Start_Activity and
                    // finishes this screen.
                    Intent i = new Intent(MoreAppActivity.this, Start_Activity.class);
                    startActivity(i);
                    MoreAppActivity.this.finish();
                }
            });

            dialog.show();


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        context = this;
        secureKeys = new SecureKeys(context);
        appList = (RecyclerView) findViewById(R.id.moreapprecycle);
        network = new NetworkHelper(this);
        session = new AppPreferences(this);
        progressHelper = new LoadingDialog(this);
        progressHelper.show();

        if (network.isNetworkConnected())
        {
            // apps is created empty with each activity instance, so in onCreate this check sends
            // control to LoadAppsTask.
            if (apps.size() == 0)
                new LoadAppsTask().execute();
            else
                setupList();
        }
        else
        {
            // When offline, setupList never runs, so the grid stays without an adapter.
            progressHelper.dismiss();
            Toast.makeText(this, "network not available", Toast.LENGTH_LONG).show();
        }

        //implement on Click
        appList.addOnItemTouchListener(new RecyclerTapListener(this, new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position is used directly as an index into apps, which is the same list the
                // adapter shows.
                selectedUrl = apps.get(position).getApplink();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedUrl));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context, "No app can open this link", Toast.LENGTH_LONG).show();
                }
            }

        }));

        //end on click
        Intent intent = getIntent();
        // Read after the listeners are set up; nothing before onBackPressed uses it.
        source = intent.getStringExtra("hint");
    }

    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        String response = "";

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The body carries one value: the MD5 of the storage path joined with the sponsor app
            // URL.
            response = network.postRequest(SecureKeys.loadDecryptedKey() + ApiConstants.applicationListPage,
                    String.format(ApiConstants.skeyBodyFormat, session.hashMd5(FileUtils.getStoragePath() + AppConfig.getSponsorAppUrl())));
            if (response != null && !response.equalsIgnoreCase("")) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Entries are appended in server order; if one is missing a field, the
                    // JSONException stops the loop, and the entries already added remain.
                    if (object.getString("Success").equalsIgnoreCase("True")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            AppModel model = new AppModel();
                            JSONObject jobj = array.getJSONObject(i);
                            model.setAppname(jobj.getString("name"));
                            model.setApppackage(jobj.getString("package_name"));
                            model.setApplink(jobj.getString("link"));
                            model.setLogoimg(jobj.getString("logo"));
                            // Added from the background thread; the adapter is attached only in
                            // onPostExecute, after this loop has finished.
                            apps.add(model);
                        }
                    }

                } catch (JSONException e) {
                }
            }
            return null;
        }

        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            progressHelper.dismiss();
            // Runs even when the fetch failed, which leaves an empty grid.
            setupList();
        }
    }

}
