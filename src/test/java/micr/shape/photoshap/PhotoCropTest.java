/*
 * Checks the pick-and-crop path from end to end. A 300 x 400 photo is written to external storage
 * and picked once for each ratio button. CropActivity then crops it, and it must open
 * All_Shape_Display_Activity with a result of the expected size and corner pixel in
 * AppConfig.photoBitmap.
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropTest {

    @Test
    public void pickedPhotoIsCroppedToTheChosenRatioAndShownWithTheShapes() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        EditorSteps.photo(300, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Button, crop size, and the photo's pixel at the crop's corner: the largest centred region.
        int[][] buttonAndSize = {{R.id.btn_full, 225, 400, Color.rgb(37, 0, 7)}, {R.id.btn_square, 300, 300, Color.rgb(0, 50, 7)}};
        for (int[] expected : buttonAndSize) {
            // Cleared each round, so the checks read only this round's crop.
            AppConfig.photoBitmap = null;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(expected[0]).performClick();
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Answers the pick with the file's Uri, as a gallery would.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

            Intent cropIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
            final CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
            crop.findViewById(R.id.crop_btn).performClick();
            // The crop runs off the main thread. The test waits until the next activity has
            // started, using peek so the intent stays for the checks below.
            EditorSteps.waitFor("the crop", new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(crop).peekNextStartedActivity() != null;
                }
            });

            assertEquals(All_Shape_Display_Activity.class.getName(),
                    shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
            assertEquals(expected[1], AppConfig.photoBitmap.getWidth());
            assertEquals(expected[2], AppConfig.photoBitmap.getHeight());
            assertEquals(expected[3], AppConfig.photoBitmap.getPixel(0, 0));
        }
    }
}
