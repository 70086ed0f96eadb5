/*
 * Sends POST requests over HttpURLConnection and reports connectivity. postRequest sends a JSON
 * body, and postForm URL-encodes parallel lists of keys and values; both go through post. post
 * writes the body as UTF-8, reads the whole reply and always disconnects. Failures are caught and
 * returned as null or "" instead of thrown. The calls block, so they must run off the main thread.
 */
package micr.shape.photoshap.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** HTTP posts to the API server and the network checks. */
public class NetworkHelper {

    /**
     * Used for the connectivity service and the package name; RegistrationActivity passes the
     * application context.
     */
    private Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    /** Posts a JSON body; returns the reply text, or null on failure. */
    public String postRequest(String url, String jsonBody) {
        return post(url, "application/json", jsonBody);
    }

    /** Posts keys and values as a form; returns the reply text, or "" on failure. */
    public String postForm(String url, List<String> keys, List<String> values) {
        try {
            StringBuilder form = new StringBuilder();
            // keys and values are parallel lists. If values is shorter, get throws, and the catch
            // returns "".
            for (int i = 0; i < keys.size(); i++) {
                if (i > 0) {
                    form.append('&');
                }
                // Example: keys [a, b] and values [x y, 1] give the body a=x+y&b=1.
                form.append(URLEncoder.encode(keys.get(i), "UTF-8")).append('=')
                        .append(URLEncoder.encode(values.get(i), "UTF-8"));
            }
            String reply = post(url, "application/x-www-form-urlencoded", form.toString());
            // Turns post's null into "", so a failed request looks the same as an empty reply.
            return reply == null ? "" : reply;
        } catch (Exception e) {
            return "";
        }
    }

    private String post(String url, String contentType, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // 15-second limits on connecting and on each read; a timeout throws, and post returns
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getInputStream throws on an HTTP error status such as 404 or 500, so those replies
            // also give null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a reply of several lines comes back joined into
                // one.
                reply.append(line);
            }
            reader.close();
            return reply.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs after success and failure alike, releasing the connection.
                connection.disconnect();
            }
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; both checks below
        // treat that as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        // isConnected needs a working connection, while isAvailable below only says one is
        // possible, so it can be true while disconnected.
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }
}
