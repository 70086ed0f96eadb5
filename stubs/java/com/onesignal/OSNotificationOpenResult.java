// Stand-in for the push SDK's opened result: the notification and the action taken.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action = new OSNotificationAction();
}
