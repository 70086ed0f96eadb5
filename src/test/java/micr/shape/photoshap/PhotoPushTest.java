/*
 * Checks that a push opened through an action starts MainActivity with its openURL extra. It also
 * checks that MainActivity, once set up, opens that URL with a view intent.
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPushTest {

    @Test
    public void pushOpenedWithActionTakenOpensMainActivityWhichOpensItsUrl() throws Exception {
        OneSignal.deliver("n-1", new JSONObject().put("openURL", "https://example.org/offer"), OSNotificationAction.ActionType.ActionTaken, "id1");

        // Read from the application's shadow, since no activity exists when the push is opened.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/offer", started.getStringExtra("openURL"));

        // Built with the intent the push started, so the openURL extra reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/offer"), view.getData());
    }
}
