/*
 * Checks each ImageEffects filter on two pixels, a half-transparent colour and opaque white. It
 * also checks that filtering leaves the source bitmap unchanged.
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import effects.tools.ImageEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {

    @Test
    public void eachFilterAppliesItsRuleToEveryPixelAndKeepsAlpha() {
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.argb(128, 100, 150, 200));
        source.setPixel(1, 0, Color.WHITE);
        // Expected values are truncated sums. Example: grayscale 0.299*100 + 0.587*150 + 0.114*200
        // = 140.75 gives 140. Invert gives 255 - 100 = 155. Brighten adds 40 and is capped at 255,
        // so white stays white.
        int[][] expected = {
                {ImageEffects.GRAYSCALE, Color.argb(128, 140, 140, 140), Color.WHITE},
                {ImageEffects.SEPIA, Color.argb(128, 192, 171, 133), Color.rgb(255, 255, 238)},
                {ImageEffects.INVERT, Color.argb(128, 155, 105, 55), Color.BLACK},
                {ImageEffects.BRIGHTEN, Color.argb(128, 140, 190, 240), Color.WHITE},
                {ImageEffects.WARM, Color.argb(128, 130, 150, 170), Color.rgb(255, 255, 225)},
        };
        for (int[] rule : expected) {
            Bitmap result = ImageEffects.applyFilter(source, rule[0]);
            // Compared as hex strings, so a failure shows each channel readably.
            assertEquals("filter " + rule[0], Integer.toHexString(rule[1]), Integer.toHexString(result.getPixel(0, 0)));
            assertEquals("filter " + rule[0], Integer.toHexString(rule[2]), Integer.toHexString(result.getPixel(1, 0)));
        }
        // The source pixel, alpha 128 included, must be unchanged after every filter has run.
        assertEquals(Color.argb(128, 100, 150, 200), source.getPixel(0, 0));
    }
}
