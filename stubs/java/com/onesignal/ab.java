// Stand-in for the push SDK's notification action: a = what the user did, b = the action id.
package com.onesignal;

public class ab {
    public a_2 a;
    public String b;

    public enum a_2 {
        Opened, ActionTaken
    }
}
