/*
 * Collects a name, mobile number and password. On a button press it posts them as JSON to the
 * registration page in a background task while a modal progress dialog shows. The reply's Message
 * is shown as a toast, and a Success of "true" closes the screen. The SecureKeys constructor must
 * run first so the base URL is set.
 */
package micr.shape.photoshap.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import micr.shape.photoshap.R;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.LoadingDialog;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONObject;

/** Creates an account (name, mobile, password); on success it closes so the user can log in. */
public class RegistrationActivity extends AppCompatActivity {

    private EditText nameInput, mobileInput, passwordInput;
    private NetworkHelper network;
    private LoadingDialog progressHelper;
    private Context context;
    /**
     * Read from the inputs on the main thread at click time, then used by the task on its
     * background thread.
     */
    private String name, mobile, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        context = this;
        // The instance is not kept; creating it fills the static base URL that RegisterTask reads.
        new SecureKeys(context);
        network = new NetworkHelper(getApplicationContext());
        progressHelper = new LoadingDialog(context);
        nameInput = (EditText) findViewById(R.id.reg_name);
        mobileInput = (EditText) findViewById(R.id.reg_mobileno);
        passwordInput = (EditText) findViewById(R.id.reg_password);
        Button registerButton = (Button) findViewById(R.id.register);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameInput.getText().toString();
                mobile = mobileInput.getText().toString();
                password = passwordInput.getText().toString();
                // The dialog shows only when a request is actually sent. When offline, only a
                // toast appears and nothing is sent.
                if (network.isNetworkConnected()) {
                    progressHelper.show();
                    new RegisterTask().execute();
                } else
                    Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's fields and holds a reference to the activity
     * until it finishes.
     */
    public class RegisterTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays "" until doInBackground runs; postRequest returns null on failure.
         */
        String response = "";

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread and can block for up to the connection's timeouts.
            response = network.postRequest(SecureKeys.loadDecryptedKey() + ApiConstants.registrationPage,
                    String.format(ApiConstants.registrationBodyFormat, name, mobile, password));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismissed before parsing, so the dialog closes even when the reply is empty or
            // invalid.
            progressHelper.dismiss();
            try {
                // A null or empty reply shows no message; the user only sees the dialog close.
                if (response != null && !response.equalsIgnoreCase("")) {
                    JSONObject object = new JSONObject(response);
                    // getString throws when Message is missing, and the catch then skips the
                    // Success check.
                    Toast.makeText(context, object.getString("Message"), Toast.LENGTH_LONG).show();
                    // Success is compared as text, ignoring case, so "true" and "TRUE" both close
                    // the screen. A missing Success key throws into the catch after the message is
                    // shown.
                    if (object.getString("Success").equalsIgnoreCase("true")) {
                        finish();
                    }
                }
            } catch (Exception ex) {
            }
        }
    }
}
