// Stand-in for the push SDK's opened result: a = the notification, b = the action taken.
package com.onesignal;

public class ad {
    public aa a;
    public ab b = new ab();
}
