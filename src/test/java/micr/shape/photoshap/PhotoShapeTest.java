/*
 * Checks the shape screens in the order a user meets them. The overview shows 13 parts, each with
 * a large shape and eight thumbnails drawn over the photo. A part opens the shape grid, and a
 * shape opens the maker. The maker frames the photo and passes the framed bitmap to the sticker
 * screen. Drawing is checked through Robolectric's bitmap descriptions, which record each draw as
 * text. The last test instead uses native graphics so it can read real pixels.
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PhotoShapeTest {

    @Test
    public void partTapOpensItsShapesAndShapeTapOpensTheMaker() {
        AppConfig.photoBitmap = EditorSteps.photo(90, 160);
        shadowOf(AppConfig.photoBitmap).setDescription("the photo");
        All_Shape_Display_Activity all = Robolectric.buildActivity(All_Shape_Display_Activity.class).setup().get();
        // Part numbers do not follow family numbers: entry part - 1 gives the family, so part 5
        // shows family 9.
        int[] families = {7, 8, 1, 6, 9, 10, 2, 11, 3, 4, 12, 5, 13};
        for (int part = 1; part <= 13; part++) {
            int family = families[part - 1];
            assertShapeOverPhoto(all, "img_main" + part, "img_mask" + part, "full_shape" + family + "_1");
            for (int k = 1; k <= 8; k++) {
                // Thumbnail ids step by 10 per part. Example: part 2 with k = 3 gives img_13.
                int thumb = (part - 1) * 10 + k;
                assertShapeOverPhoto(all, "img_" + thumb, "img_shape" + thumb, "square_shape" + family + "_" + k);
            }
        }
        all.findViewById(R.id.lin_part_5).performClick();
        Intent select = shadowOf(all).getNextStartedActivity();
        assertEquals(Shape_Select_Activity.class.getName(), select.getComponent().getClassName());
        // Part 5 holds family 9, which is why cell 2 of the grid below must show square_shape9_3.
        assertEquals(5, select.getIntExtra("part", 0));

        Shape_Select_Activity shapes = Robolectric.buildActivity(Shape_Select_Activity.class, select).setup().get();
        EditorSteps.idle();
        GridView grid = (GridView) shapes.findViewById(R.id.grid_mask);
        // Cell index 2 is the third shape.
        String cell = drawn(grid.getChildAt(2));
        // (?s) lets .* cross line breaks. The photo must be drawn before the shape.
        assertTrue(cell, cell.matches("(?s).*the photo scaled.*\n.*drawable/square_shape9_3 scaled.*"));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent make = shadowOf(shapes).getNextStartedActivity();
        assertEquals(Shape_Make_Activity.class.getName(), make.getComponent().getClassName());
        assertEquals(2, make.getIntExtra("position", -1));
        assertEquals(5, make.getIntExtra("select", 0));
    }

    /** The cell holding both views draws the photo, then the shape, at the same place and size. */
    private static void assertShapeOverPhoto(Activity activity, String photoId, String shapeId, String shape) {
        View photo = activity.findViewById(activity.getResources().getIdentifier(photoId, "id", activity.getPackageName()));
        View frame = activity.findViewById(activity.getResources().getIdentifier(shapeId, "id", activity.getPackageName()));
        // Expected draw sizes: 72 x 128 for a main view, 48 x 48 for a thumbnail.
        String scaled = photoId.startsWith("img_main") ? "72 x 128" : "48 x 48";
        // The whole description must match: the parent's own bitmap, the scaled photo, then the
        // shape resource, in that order. Any extra draw breaks the match.
        assertEquals(shapeId, "Bitmap (" + photo.getWidth() + " x " + photo.getHeight() + ")\nthe photo scaled to " + scaled
                + " with filter true\nBitmap for resource:micr.shape.photoshap:drawable/" + shape, drawn((View) photo.getParent()));
        assertEquals(shapeId, photo.getParent(), frame.getParent());
        // The same parent and identical bounds mean the shape exactly covers the photo.
        assertEquals(shapeId, photo.getLeft() + "," + photo.getTop() + "," + photo.getRight() + "," + photo.getBottom(),
                frame.getLeft() + "," + frame.getTop() + "," + frame.getRight() + "," + frame.getBottom());
    }

    private static String drawn(View view) {
        // Drawing into a fresh bitmap leaves a description listing every draw call made.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    @Test
    public void makerWithNoStoredChoiceFramesWithTheSquareShapeOfItsSquareLayout() {
        // No FULL_IMAGE is stored in this test. Position 0 with select 3 must give
        // square_shape1_1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shape_Make_Activity.class)
                .putExtra("position", 0).putExtra("select", 3);
        Shape_Make_Activity make = Robolectric.buildActivity(Shape_Make_Activity.class, intent).setup().get();
        ImageView frame = (ImageView) make.findViewById(R.id.img_main);
        assertEquals(R.drawable.square_shape1_1, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void makerFitsThePhotoInTheFrameAndSaveHandsItToTheStickerScreen() {
        // Stored before the maker is built, so its setup reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("FULL_IMAGE", 2).commit();
        int[] quarters = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        int[] pixels = new int[480 * 480];
        for (int i = 0; i < pixels.length; i++) {
            // Row is i / 480 and column is i % 480: top-left red, top-right blue, bottom-left
            // green, bottom-right yellow. Example: i = 240 is row 0, column 240, which is blue.
            pixels[i] = quarters[(i / 480 < 240 ? 0 : 2) + (i % 480 < 240 ? 0 : 1)];
        }
        AppConfig.photoBitmap = Bitmap.createBitmap(pixels, 480, 480, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shape_Make_Activity.class)
                .putExtra("position", 0).putExtra("select", 3);
        Shape_Make_Activity make = Robolectric.buildActivity(Shape_Make_Activity.class, intent).setup().get();
        EditorSteps.idle();

        make.findViewById(R.id.btn_image_save).performClick();

        assertEquals(Shape_Sticker_Activity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        Bitmap framed = AppConfig.resultBitmap;
        // The result has the size of rel_main_sorter, so the save captures that layout.
        assertEquals(make.findViewById(R.id.rel_main_sorter).getWidth(), framed.getWidth());
        assertEquals(make.findViewById(R.id.rel_main_sorter).getHeight(), framed.getHeight());
        int w = framed.getWidth(), h = framed.getHeight();
        // Each quarter of the photo shows through the shape's window; the band is the shape's colour.
        assertEquals(Color.RED, framed.getPixel(w * 3 / 10, h * 3 / 10));
        assertEquals(Color.BLUE, framed.getPixel(w * 7 / 10, h * 3 / 10));
        assertEquals(Color.GREEN, framed.getPixel(w * 3 / 10, h * 7 / 10));
        assertEquals(Color.YELLOW, framed.getPixel(w * 7 / 10, h * 7 / 10));
        Bitmap shape = BitmapFactory.decodeResource(make.getResources(), R.drawable.square_shape1_1);
        // Three pixels in from the left edge at mid height must match the shape's own pixel one
        // column in at mid height.
        assertEquals(shape.getPixel(1, shape.getHeight() / 2), framed.getPixel(3, h / 2));
    }
}
