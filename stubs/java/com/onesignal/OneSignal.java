// Stand-in for the push SDK's entry class (no push service here). init() registers the handlers;
// deliver() is how the push service hands over a notification: received, then opened.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /**
         * The option is ignored here, while the SDK uses it to choose how a notification shows
         * while the app is in focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /**
         * Ignored here, while the SDK uses it to unsubscribe the device when notifications are
         * turned off.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    /** Delivers one notification with its data to the registered handlers. */
    public static void deliver(String notificationId, JSONObject data, OSNotificationAction.ActionType actionType, String actionId) {
        OSNotification notification = new OSNotification();
        notification.payload.notificationID = notificationId;
        notification.payload.additionalData = data;
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        result.action.type = actionType;
        result.action.actionID = actionId;
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }
}
