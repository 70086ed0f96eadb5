/*
 * Drives the app from its splash to the next screen inside Robolectric and prints what each screen
 * shows. The server is stopped in finally, so it closes on every way out, including the early
 * return.
 */
package micr.shape.photoshap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: starts the API stand-in, opens the app at its
 * launcher as a user does, grants the phone-state request, lets the splash finish and prints each
 * screen it reaches with its visible texts. Robolectric is the host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivi.class).setup().get();
            print(splash);
            // The grant is recorded in the shadow application before the result callback runs, so
            // any permission check inside the callback finds it granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Intent next = null;
            // Polls up to 100 times, each with 50 ms of real sleep and 100 ms of looper time. This
            // gives other threads and delayed posts about 5 s and 10 s respectively to start the
            // next screen.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("The splash did not finish: is the API stand-in reachable?");
                return;
            }
            // Built from the intent the splash sent, so the next screen gets the same extras.
            Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
            // 40 rounds of 50 ms give background work about 2 s to post its results before the
            // texts are printed.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            print(start);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with its whole subtree, so only what a user
        // would see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
