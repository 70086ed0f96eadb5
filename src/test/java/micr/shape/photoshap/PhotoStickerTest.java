/*
 * Robolectric tests of the sticker editor screen. Each test starts Shape_Sticker_Activity over a
 * photo made by EditorSteps.photo, drives it with clicks and taps, and checks stickerCount, the
 * toasts and dialogs it shows, and what the sticker layer draws. stickerLayerDrawing renders
 * stickerView into a bitmap and returns Robolectric's text record of the drawing calls, so a test
 * can look for a drawable resource name in it. Asynchronous work is awaited through EditorSteps,
 * and the last test holds back AsyncTask runs so it can choose the order they finish in.
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoStickerTest {

    /**
     * Built fresh in every setup; the tests read its public fields (stickerView, stickerCount,
     * mainImage, sourceBitmap) directly.
     */
    Shape_Sticker_Activity editor;

    @Before
    public void openTheStickerScreenWithAFramedPhoto() {
        // Written with commit rather than apply, so the preference is stored at once, before the
        // activity is built two lines down.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("FULL_IMAGE", 1).commit();
        // The input bitmap goes into the static AppConfig field before the build, because the
        // activity is created on the next line.
        AppConfig.resultBitmap = EditorSteps.photo(90, 160);
        editor = Robolectric.buildActivity(Shape_Sticker_Activity.class).setup().get();
        // Runs the work that setup posted, so every test starts from a settled screen.
        EditorSteps.idle();
    }

    /** What the sticker layer draws, as the host records it. */
    private String stickerLayerDrawing() {
        // The bitmap takes the layer's laid-out size, and each call that draw makes is added to
        // the shadow's description as its own line.
        Bitmap bitmap = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    /**
     * Opens the sticker strip, then clicks its first entry; the tests expect that entry to draw as
     * drawable/d_st1.
     */
    private void addFirstSticker() {
        editor.findViewById(R.id.lin_sticker).performClick();
        ((ViewGroup) editor.findViewById(R.id.lin_sticker_Scroll)).getChildAt(0).performClick();
    }

    @Test
    public void stickerIsPlacedAndDeletedByDoubleTapAndYes() {
        addFirstSticker();
        assertEquals(1, editor.stickerCount);
        assertEquals("Double Tap to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(stickerLayerDrawing().contains("drawable/d_st1"));

        // Both taps hit the same spot, and the second is offset by 150 from the first's start
        // time, so together they make the double tap that the toast asks for.
        long start = EditorSteps.now();
        EditorSteps.tap(editor.stickerView, start, 0, 50, 60, 100);
        EditorSteps.tap(editor.stickerView, start + 150, 0, 50, 60, 100);
        // The newest dialog is the delete confirmation that the double tap opened; Yes must remove
        // the sticker and close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();

        assertEquals(0, editor.stickerCount);
        assertFalse(dialog.isShowing());
        assertFalse(stickerLayerDrawing().contains("drawable/d_st1"));
    }

    @Test
    public void textIsAddedAsAStickerAndRefusedWhenEmpty() {
        editor.findViewById(R.id.lin_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with the text field still empty must give a toast and add nothing.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("First Add Text!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.stickerCount);

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Hello");
        dialog.findViewById(R.id.btn_save).performClick();

        assertEquals(1, editor.stickerCount);
        assertFalse(dialog.isShowing());
        // The description starts with a line for the bitmap itself, so more than one line means
        // the text sticker drew something onto the layer.
        assertTrue(stickerLayerDrawing().split("\n").length > 1);
    }

    @Test
    public void effectFiltersThePictureAndTakesOffThePlacedStickers() throws Exception {
        addFirstSticker();
        editor.findViewById(R.id.lin_effect).performClick();
        final ViewGroup row = (ViewGroup) editor.findViewById(R.id.listaDibujosFull);
        // Thumbnails are filtered asynchronously; the row is ready only when all five children
        // exist and every progress bar is GONE.
        EditorSteps.waitFor("the effect thumbnails", new Callable<Boolean>() {
            public Boolean call() {
                int done = 0;
                for (int i = 0; i < row.getChildCount(); i++) {
                    done += row.getChildAt(i).findViewById(R.id.progBar).getVisibility() == View.GONE ? 1 : 0;
                }
                return row.getChildCount() == 5 && done == 5;
            }
        });

        // A tap on the third effect, the inverse.
        View invert = row.getChildAt(2);
        // The tap goes to the row, 5 past the left edge of the third child, so the row's own touch
        // handling must choose the child.
        EditorSteps.tap(row, EditorSteps.now(), 0, 50, invert.getLeft() + 5, 10);
        // The filter runs asynchronously, and applying it clears the placed stickers, so a
        // stickerCount of zero marks the moment the picture has been replaced.
        EditorSteps.waitFor("the filtered picture", new Callable<Boolean>() {
            public Boolean call() {
                return editor.stickerCount == 0;
            }
        });

        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        int before = editor.sourceBitmap.getPixel(10, 10);
        assertNotEquals(before, shown.getPixel(10, 10));
        // XOR with 0x00ffffff flips the red, green and blue bytes and keeps alpha; for example,
        // 0xFF102030 becomes 0xFFEFDFCF.
        assertEquals(before ^ 0x00ffffff, shown.getPixel(10, 10));
        assertFalse(stickerLayerDrawing().contains("drawable/d_st1"));
    }

    @Test
    public void aRecycledEffectThumbnailShowsOnlyItsNewEffect() {
        final List<Runnable> filters = new ArrayList<>();
        // AsyncTask runs are collected instead of executed, so the test decides when each filter
        // finishes and in what order.
        ShadowPausedAsyncTask.overrideExecutor(filters::add);
        // The row's view is recycled from effect 0 to effect 1 before either filter has finished.
        EffectAdapter adapter = new EffectAdapter(editor, EditorSteps.photo(80, 100));
        View row = adapter.getView(0, null, new LinearLayout(editor));
        adapter.getView(1, row, new LinearLayout(editor)); // scrolled: the row now shows effect 1
        ImageView thumbnail = (ImageView) row.findViewById(R.id.image_effect);
        filters.get(0).run(); // effect 0's filter ends late
        EditorSteps.idle();
        // The late result of effect 0 must not reach the recycled row, so the thumbnail's drawable
        // still holds no bitmap.
        assertNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        filters.get(1).run();
        EditorSteps.idle();
        // Only effect 1's own result fills the thumbnail.
        assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
    }
}
