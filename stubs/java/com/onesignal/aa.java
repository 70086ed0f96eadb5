// Stand-in for the push SDK's notification: d is its payload (a = notification id, f = data).
package com.onesignal;

import org.json.JSONObject;

public class aa {
    public Payload d = new Payload();

    public static class Payload {
        public String a;
        public JSONObject f;
    }
}
