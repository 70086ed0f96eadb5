package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import effects.tools.ImageEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {

    @Test
    public void eachFilterAppliesItsRuleToEveryPixelAndKeepsAlpha() {
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.argb(128, 100, 150, 200));
        source.setPixel(1, 0, Color.WHITE);
        int[][] expected = {
                {ImageEffects.GRAYSCALE, Color.argb(128, 140, 140, 140), Color.WHITE},
                {ImageEffects.SEPIA, Color.argb(128, 192, 171, 133), Color.rgb(255, 255, 238)},
                {ImageEffects.INVERT, Color.argb(128, 155, 105, 55), Color.BLACK},
                {ImageEffects.BRIGHTEN, Color.argb(128, 140, 190, 240), Color.WHITE},
                {ImageEffects.WARM, Color.argb(128, 130, 150, 170), Color.rgb(255, 255, 225)},
        };
        for (int[] rule : expected) {
            Bitmap result = ImageEffects.applyFilter(source, rule[0]);
            assertEquals("filter " + rule[0], Integer.toHexString(rule[1]), Integer.toHexString(result.getPixel(0, 0)));
            assertEquals("filter " + rule[0], Integer.toHexString(rule[2]), Integer.toHexString(result.getPixel(1, 0)));
        }
        assertEquals(Color.argb(128, 100, 150, 200), source.getPixel(0, 0));
    }

    @Test
    public void cropTakesTheLargestCentredRegionOfTheRatio() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "rule.png");
        FileOutputStream out = new FileOutputStream(file);
        EditorSteps.photo(30, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageCropView view = new ImageCropView(RuntimeEnvironment.getApplication(), null);
        view.setImageFilePath(file.getPath());

        view.a(9, 16);
        Bitmap tall = view.getCroppedImage();
        assertEquals(22, tall.getWidth());
        assertEquals(40, tall.getHeight());
        assertEquals(Color.rgb(4, 0, 7), tall.getPixel(0, 0));
        assertEquals(Color.rgb(25, 39, 7), tall.getPixel(21, 39));

        view.a(1, 1);
        Bitmap square = view.getCroppedImage();
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
        assertEquals(Color.rgb(0, 5, 7), square.getPixel(0, 0));
        assertEquals(Color.rgb(29, 34, 7), square.getPixel(29, 29));
    }
}
