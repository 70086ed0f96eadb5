/*
 * Starts OneSignal push handling when the process starts, with handlers for received and opened
 * notifications. Notifications arriving while the app is in front show as system notifications,
 * and the device unsubscribes when notifications are disabled. Only a tap on a notification action
 * button starts MainActivity, passing any openURL from the payload's additional data.
 */
package micr.shape.photoshap;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class YourAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notification_id = notification.payload.notificationID;

            if (data != null) {
                String customKey = data.optString("customkey", null);
            }
        }
    }

    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;

            JSONObject data = result.notification.payload.additionalData;
            String openURL = null;

            String customKey;

            if (data != null) {
                customKey = data.optString("customkey", null);
                // optString with a null fallback gives null for a missing key, so openURL stays
                // null without data or without that key.
                openURL = data.optString("openURL", null);
            }

            // Only action-button taps reach here; a plain tap on the notification body has action
            // type Opened and starts nothing.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {

                if (result.action.actionID.equals("id1")) {

                }

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK is required to start an activity from the application context;
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating
                // another.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("openURL", openURL);
                startActivity(intent);
            }
        }
    }
}
