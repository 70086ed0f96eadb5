// Stand-in for the image-crop library's view (not served here): shows the photo and crops the
// largest centred region of the set ratio. It has no gestures, so it is never "changing scale".
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageCropView extends ImageView {
    private Bitmap bitmap;
    private int ratioWidth = 1, ratioHeight = 1;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a content or file Uri through the ContentResolver, or a plain file path. */
    public void setImageFilePath(String path) {
        if (path.startsWith("content:") || path.startsWith("file:")) {
            try {
                InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(path));
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                bitmap = null;
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        setImageBitmap(bitmap);
    }

    /** Sets the crop ratio, width to height. */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    /** Always false: there are no gestures. */
    public boolean isChangingScale() {
        return false;
    }

    public Bitmap getCroppedImage() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cropW = w, cropH = w * ratioHeight / ratioWidth;
        if (cropH > h) {
            cropH = h;
            cropW = h * ratioWidth / ratioHeight;
        }
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
