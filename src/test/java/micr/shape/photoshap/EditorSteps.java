/*
 * Helpers the editor tests share: running a paused main looper until a condition holds, building a
 * photo whose pixels encode their own position, and sending a tap.
 */
package micr.shape.photoshap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Callable;

/** Shared steps of the photo editor tests (the looper is paused; AsyncTasks run on threads). */
final class EditorSteps {

    /** Runs the main looper and waits, up to 10 s, until the condition holds. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms give about 10 s. The looper is idled before each check, so results
        // that background threads posted are delivered first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo whose pixel (x, y) is rgb(x, y, 7), so a crop shows where it was taken. */
    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: pixel (37, 0) is rgb(37, 0, 7). Each channel holds the coordinate
                // directly, so sizes must stay within 256.
                bitmap.setPixel(x, y, Color.rgb(x, y, 7));
            }
        }
        return bitmap;
    }

    /** A finger down and up at (x, y), the up upMs after downMs (times from a common start). */
    static void tap(View view, long start, long downMs, long upMs, float x, float y) {
        // Both events share the same down time. The offsets let a test make the press short or
        // long.
        MotionEvent down = MotionEvent.obtain(start, start + downMs, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(start, start + upMs, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    static long now() {
        return SystemClock.uptimeMillis();
    }
}
