// Stand-in for the push SDK's entry class (no push service here). init() registers the handlers;
// deliver() is how the push service hands over a notification: received, then opened.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class al {

    public interface k {
        void a(aa notification);
    }

    public interface j {
        void a(ad result);
    }

    public enum l {
        None, InAppAlert, Notification
    }

    private static k receivedHandler;
    private static j openedHandler;

    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {
        private k received;
        private j opened;

        public Builder a(k handler) {
            received = handler;
            return this;
        }

        public Builder a(j handler) {
            opened = handler;
            return this;
        }

        public Builder a(l displayOption) {
            return this;
        }

        public Builder a(boolean unsubscribeWhenDisabled) {
            return this;
        }

        public void a() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    /** Delivers one notification with its data to the registered handlers. */
    public static void deliver(String notificationId, JSONObject data, ab.a_2 actionType, String actionId) {
        aa notification = new aa();
        notification.d.a = notificationId;
        notification.d.f = data;
        if (receivedHandler != null) {
            receivedHandler.a(notification);
        }
        ad result = new ad();
        result.a = notification;
        result.b.a = actionType;
        result.b.b = actionId;
        if (openedHandler != null) {
            openedHandler.a(result);
        }
    }
}
