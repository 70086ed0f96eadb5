/*
 * Follows a picture from the sticker editor's save button through the share screen, then into the
 * main menu's grid of creations, where it is opened and deleted. A second test makes the save fail
 * and expects only a message. The saved file's name travels as the share intent's name extra, and
 * the file lives in FileUtils.getStoragePath().
 */
package micr.shape.photoshap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoSaveShareTest {

    @Test
    public void savedPictureIsSharedThenListedOpenedAndDeletedInTheMainMenu() {
        // Stored before the editor is built, so setup reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("FULL_IMAGE", 2).commit();
        AppConfig.resultBitmap = EditorSteps.photo(120, 120);
        Shape_Sticker_Activity editor = Robolectric.buildActivity(Shape_Sticker_Activity.class).setup().get();
        EditorSteps.idle();

        editor.findViewById(R.id.btn_image_save).performClick();
        Intent shareIntent = shadowOf(editor).getNextStartedActivity();
        // The name is taken from the intent, so the test does not depend on how names are made.
        String name = shareIntent.getStringExtra("name");
        File saved = new File(FileUtils.getStoragePath(), name + ".png");
        assertTrue(saved.length() > 0);
        // A fresh save carries share 1. The item reopened from the grid below carries share 2.
        assertEquals(1, shareIntent.getIntExtra("share", 0));

        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, shareIntent).setup().get();
        ImageView shown = (ImageView) share.findViewById(R.id.img_share);
        assertSame(AppConfig.shareBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        share.findViewById(R.id.btn_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name and the path ends in the saved file's name, so the
        // chooser shares exactly that file.
        assertEquals("micr.shape.photoshap", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/" + name + ".png"));
        share.findViewById(R.id.btn_instagram).performClick();
        // No Instagram app exists in the test environment, so this button only shows the toast.
        assertEquals("Instagram application is not installed.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.img_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Idled so the listing of saved files reaches the grid's adapter before it is counted.
        EditorSteps.idle();
        GridView grid = (GridView) main.findViewById(R.id.grid_creation);
        assertEquals(1, grid.getAdapter().getCount());
        // Position 0 is the only saved picture.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("share", 0));
        assertEquals(0, open.getIntExtra("position", -1));
        assertEquals(saved.getAbsolutePath(), open.getStringArrayExtra("filepath")[0]);
        assertEquals(name + ".png", open.getStringArrayExtra("name")[0]);
        Share_Activity reopened = Robolectric.buildActivity(Share_Activity.class, open).setup().get();
        Bitmap reshown = ((BitmapDrawable) ((ImageView) reopened.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        // Only the width is compared, because the reopened picture comes from a path rather than
        // the shared instance.
        assertEquals(AppConfig.shareBitmap.getWidth(), reshown.getWidth());

        // The listener is called directly, and both the file and the grid entry are gone as soon
        // as it returns.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertFalse(saved.exists());
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void failedSaveSaysSoAndOpensNoShare() throws Exception {
        File folder = new File(FileUtils.getStoragePath());
        folder.getParentFile().mkdirs();
        // createNewFile returns false if the path already exists, so this also proves the folder
        // did not exist yet.
        assertTrue(folder.createNewFile()); // a file stands where the app's folder would be made
        AppConfig.resultBitmap = EditorSteps.photo(120, 120);
        Shape_Sticker_Activity editor = Robolectric.buildActivity(Shape_Sticker_Activity.class).setup().get();
        editor.findViewById(R.id.btn_image_save).performClick();
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
        // No started activity means the share screen was not opened.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
