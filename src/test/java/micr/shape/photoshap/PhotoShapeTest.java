package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoShapeTest {

    @Test
    public void partTapOpensItsShapesAndShapeTapOpensTheMaker() {
        AppConfig.bannerBitmap = EditorSteps.photo(90, 160);
        All_Shape_Display_Activity all = Robolectric.buildActivity(All_Shape_Display_Activity.class).setup().get();
        all.findViewById(R.id.lin_part_5).performClick();
        Intent select = shadowOf(all).getNextStartedActivity();
        assertEquals(Shape_Select_Activity.class.getName(), select.getComponent().getClassName());
        assertEquals(5, select.getIntExtra("part", 0));

        Shape_Select_Activity shapes = Robolectric.buildActivity(Shape_Select_Activity.class, select).setup().get();
        EditorSteps.idle();
        GridView grid = (GridView) shapes.findViewById(R.id.grid_mask);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent make = shadowOf(shapes).getNextStartedActivity();
        assertEquals(Shape_Make_Activity.class.getName(), make.getComponent().getClassName());
        assertEquals(2, make.getIntExtra("position", -1));
        assertEquals(5, make.getIntExtra("select", 0));
    }

    @Test
    public void makerSaveHandsTheFramedPhotoToTheStickerScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("FULL_IMAGE", 2).commit();
        Bitmap photo = EditorSteps.photo(120, 120);
        shadowOf(photo).setDescription("the cropped photo");
        AppConfig.bannerBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shape_Make_Activity.class)
                .putExtra("position", 0).putExtra("select", 3);
        Shape_Make_Activity make = Robolectric.buildActivity(Shape_Make_Activity.class, intent).setup().get();
        EditorSteps.idle();

        make.findViewById(R.id.btn_image_save).performClick();

        assertEquals(Shape_Sticker_Activity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        Bitmap framed = AppConfig.interstitialBitmap;
        assertEquals(make.findViewById(R.id.rel_main_sorter).getWidth(), framed.getWidth());
        assertEquals(make.findViewById(R.id.rel_main_sorter).getHeight(), framed.getHeight());
        String drawn = shadowOf(framed).getDescription();
        assertTrue(drawn, drawn.contains("the cropped photo"));
        assertTrue(drawn, drawn.contains("drawable/square_shape1_1"));
    }
}
