/*
 * Turns drawables into bitmaps and makes filtered copies of bitmaps. applyFilter reads every pixel
 * into an int array and rewrites each pixel's red, green and blue by the rule chosen with an int
 * id. It then clamps each channel to 0..255 and writes the array into a new ARGB_8888 bitmap.
 * StickerCatalog and ImageFilterTask pass in the id constants.
 */
package effects.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The filters, each a rule applied to every pixel on its own; alpha is always kept.
 */
public class ImageEffects {

    /**
     * These are the ids applyFilter recognises. The switch has no default, so any other id leaves
     * the colours unchanged and returns a plain copy.
     */
    public static final int GRAYSCALE = 1;
    public static final int SEPIA = 2;
    public static final int INVERT = 3;
    public static final int BRIGHTEN = 4;
    public static final int WARM = 5;

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw so the drawable fills the whole new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new bitmap with the filter applied; the source is left as it is.
     */
    public static Bitmap applyFilter(Bitmap source, int filterId) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so pixel (x, y) is stored at index y * width + x.
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            switch (filterId) {
                // Example: pure red (255, 0, 0) becomes 299 * 255 / 1000 = 76 in all three
                // channels.
                case GRAYSCALE:
                    // Luma weights: 0.299 R + 0.587 G + 0.114 B.
                    r = g = b = (299 * r + 587 * g + 114 * b) / 1000;
                    break;
                case SEPIA:
                    // These sums can pass 255. White gives 344, 306 and 238 here, which clamp to
                    // (255, 255, 238), so bright pixels saturate.
                    int sr = (393 * r + 769 * g + 189 * b) / 1000;
                    int sg = (349 * r + 686 * g + 168 * b) / 1000;
                    int sb = (272 * r + 534 * g + 131 * b) / 1000;
                    // The results go into temporaries first because each of the three formulas
                    // needs the original r, g and b.
                    r = sr;
                    g = sg;
                    b = sb;
                    break;
                case INVERT:
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
                case BRIGHTEN:
                    // Adds 40 to each channel; for example, 230 becomes 270 and is later clamped
                    // to 255.
                    r += 40;
                    g += 40;
                    b += 40;
                    break;
                case WARM:
                    // Shifts colour toward red and away from blue; for example, blue 20 becomes
                    // -10 and is later clamped to 0.
                    r += 30;
                    b -= 30;
                    break;
            }
            // Clamping happens here for every filter, so each case may leave its values out of
            // range without checking them.
            pixels[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
        }
        // The output is always ARGB_8888, whatever the source bitmap's config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
