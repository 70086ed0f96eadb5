/*
 * Makes one filtered copy of the source bitmap off the main thread through
 * ImageEffects.applyFilter, then hands it to the callback on the main thread. Only the first id
 * passed to execute is used.
 */
package micr.shape.photoshap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import effects.tools.ImageEffects;

/**
 * Runs one filter, given by its id to execute, on a background thread and hands the result to
 * the callback on the main thread.
 */
public class ImageFilterTask extends AsyncTask<Integer, Void, Bitmap> {

    public interface FilterCallback {
        void onFiltered(Bitmap bitmap);
    }

    private Bitmap source;
    private FilterCallback callback;

    public ImageFilterTask(Context context, Bitmap source, FilterCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Integer... filterIds) {
        // execute needs at least one id; with none, reading filterIds[0] throws.
        return ImageEffects.applyFilter(source, filterIds[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onFiltered(bitmap);
    }
}
