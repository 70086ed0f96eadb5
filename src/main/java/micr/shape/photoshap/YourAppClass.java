package micr.shape.photoshap;

import android.app.Application;
import android.content.Intent;

import com.onesignal.aa;
import com.onesignal.ab;
import com.onesignal.ad;
import com.onesignal.al;

import org.json.JSONObject;

/**
 * Its onCreate runs before any activity, so the handlers below are set before notifications are
 * handled.
 */
public class YourAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        al.b(this)
                .a(new NotificationReceivedHandler())
                .a(new NotificationOpenHandler())
                .a(al.l.Notification)
                .a(true)
                .a();
    }

    private class NotificationReceivedHandler implements al.k {
        @Override
        public void a(aa notification) {
            JSONObject data = notification.d.f;
            String notification_id = notification.d.a;

            // The payload is read, but nothing is done with it.
            if (data != null) {
                String customKey = data.optString("customkey", null);
            }
        }
    }

    private class NotificationOpenHandler implements al.j {
        @Override
        public void a(ad result) {
            ab.a_2 actionType = result.b.a;

            JSONObject data = result.a.d.f;
            String openURL = null;

            String customKey;

            if (data != null) {
                customKey = data.optString("customkey", null);
                openURL = data.optString("openURL", null);
            }

            // Only for ActionTaken. NEW_TASK is required because the start comes from an
            // Application context. REORDER_TO_FRONT brings an existing MainActivity forward.
            // openURL stays null when the payload has none.
            if (actionType == ab.a_2.ActionTaken) {

                if (result.b.b.equals("id1")) {

                }

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("openURL", openURL);
                startActivity(intent);
            }
        }
    }
}
