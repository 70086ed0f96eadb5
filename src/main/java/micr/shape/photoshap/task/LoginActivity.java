/*
 * Signs a user in with a mobile number and password. A tap on the login button collects the
 * inputs, the device model, the IMEI and the Android ID, and builds a padded hashed key. LoginTask
 * posts these fields and, on success, stores the returned user details in AppPreferences, opens
 * Start_Activity and closes this screen. The register link opens RegistrationActivity.
 */
package micr.shape.photoshap.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;
import java.util.UUID;

import micr.shape.photoshap.R;
import micr.shape.photoshap.Start_Activity;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private EditText mobileInput, passwordInput;
    private Button loginButton;
    private TextView registerLink;
    private NetworkHelper network;
    private Context context;
    private AppPreferences session;
    private String mobile, password, deviceModel, encryptedKey,imei,androidId,uuid;
    private SecureKeys secureKeys;
    private LoadingDialog progressHelper;

    /**
     * Picks length characters at random, with repeats, from the current uuid string, so uuid must
     * be set first; onClick assigns it right before calling this.
     */
    public String randomString(int length)
    {

        Random rand = new Random();
        StringBuilder sb = new StringBuilder(length);
        for(int i = 0; i < length; i++)
            sb.append(uuid.charAt(rand.nextInt(uuid.length())));
        return sb.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        secureKeys = new SecureKeys(context);
        session = new AppPreferences(getApplicationContext());
        network = new NetworkHelper(getApplicationContext());
        progressHelper = new LoadingDialog(LoginActivity.this);
        mobileInput = (EditText) findViewById(R.id.login_mobileno);
        passwordInput = (EditText) findViewById(R.id.login_password);
        registerLink = (TextView) findViewById(R.id.txtfoeregister);
        loginButton = (Button) findViewById(R.id.login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mobile = mobileInput.getText().toString();
                password = passwordInput.getText().toString();
                deviceModel = Build.MODEL;
                // A fresh UUID string per tap, so the random padding differs between attempts.
                uuid=UUID.randomUUID().toString();
                // The hash is wrapped in random padding: two characters in front and one at the
                // end. For example, with padding "4f" and "-", the result is "4f" + hash + "-".
                // Hyphens from the UUID can appear in the padding.
                encryptedKey = randomString(2) +
                        session.hashMd5(LoadingDialog.getLoadingText(context) + mobile + SecureKeys.getLoginPrefsName())
                        + randomString(1);
                imei =session.getImei();
                androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Shown before the network check, so the offline branch has to dismiss it again.
                progressHelper.show();
                if (network.isNetworkConnected())
                {
                    new LoginTask().execute();
                } else {
                    progressHelper.dismiss();
                    Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_LONG).show();
                }
            }
        });

        //register for new account
        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
                startActivity(intent);
            }
        });


    }

    public class LoginTask extends AsyncTask<Void, Void, Void> {
        String response = "";

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The body format gets, in order: mobile, password, deviceModel, encryptedKey, imei,
            // the literal "temp", androidId and the stored mobile number.
            response = network.postRequest(SecureKeys.loadDecryptedKey() + ApiConstants.loginPage, String.format(ApiConstants.loginBodyFormat, mobile, password, deviceModel, encryptedKey,imei,"temp",androidId,session.getMobileNumber()));
            return null;
        }

        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            // Dismissed before parsing, so an empty reply or a parse failure leaves the screen
            // silently idle.
            progressHelper.dismiss();
            try {
                if (response != null && !response.equalsIgnoreCase(""))
                {
                    JSONObject object = new JSONObject(response);
                    // Each getString throws if its key is missing; the catch then swallows the
                    // error, so the remaining session writes and the navigation are skipped.
                    if (object.getString("Success").equalsIgnoreCase("true"))
                    {
                        Toast.makeText(LoginActivity.this, "" + object.getString("Message"), Toast.LENGTH_LONG).show();
                        session.setUserId(object.getString("UserId"));
                        session.setName(object.getString("Name"));
                        session.setReferralCode(object.getString("ref_code"));
                        // The number stored is the one typed in, not one returned by the server.
                        session.setContact(mobile);
                        session.setLogin(true);
                        Intent i = new Intent(LoginActivity.this, Start_Activity.class);
                        startActivity(i);
                        // Finishing removes the login screen, so back from Start_Activity does not
                        // return to it.
                        LoginActivity.this.finish();
                    } else
                        Toast.makeText(LoginActivity.this, "" + object.getString("Message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
            }
        }
    }
}
