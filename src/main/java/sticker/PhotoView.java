/*
 * Layers drawables in one view, each paired by index with its own Matrix, and lets touch move or
 * pinch-scale the topmost one under the finger. drawables and matrices are parallel lists that
 * every add and remove changes together, so index i in one always matches index i in the other.
 * onDraw paints them in list order, so later items appear on top, and ACTION_DOWN searches from
 * the end for the same reason. Photos added before the frame has a size wait in unfitted until
 * onSizeChanged fits them.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Holds drawables, each with its own matrix. One finger moves the item it touches (the top one
 * under the finger), two fingers scale it. A photo added with addDrawable is fitted into the
 * frame, centred, as soon as the frame has its size; a sticker starts at its own size in the middle.
 */
public class PhotoView extends View {

    /**
     * Photos are fitted to this layout's size, not to this view's getWidth() and getHeight().
     */
    private RelativeLayout frame;
    private ArrayList<Drawable> drawables = new ArrayList<Drawable>();
    private ArrayList<Matrix> matrices = new ArrayList<Matrix>();
    /**
     * Index of the drawable being dragged, or -1 when the last down hit nothing; moves are ignored
     * then.
     */
    private int touched = -1;
    private float lastX, lastY, lastSpan;
    /**
     * Photos whose fit failed because the frame had no size yet. Their matrices stay identity
     * until they are fitted.
     */
    private ArrayList<Drawable> unfitted = new ArrayList<Drawable>();

    public PhotoView(Context context, AttributeSet attrs, RelativeLayout frame) {
        super(context, attrs);
        this.frame = frame;
    }

    public void addDrawable(Context context, Drawable drawable) {
        // Bounds are set at intrinsic size, so the matrix alone decides where the drawable is
        // drawn and how large.
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        Matrix matrix = new Matrix();
        if (!fit(drawable, matrix)) {
            unfitted.add(drawable);
        }
        drawables.add(drawable);
        matrices.add(matrix);
        invalidate();
    }

    /** Scales the drawable into the frame, centred; false while the frame has no size yet. */
    private boolean fit(Drawable drawable, Matrix matrix) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // Returns before any scale is computed, leaving the matrix as identity.
        if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
            return false;
        }
        // The smaller ratio keeps the whole drawable inside the frame. Example: a 300 x 400 photo
        // in a 600 x 600 frame gives min(2, 1.5) = 1.5, so it is drawn 450 x 600 and moved right
        // by (600 - 450) / 2 = 75 and down by 0.
        float scale = Math.min((float) frame.getWidth() / w, (float) frame.getHeight() / h);
        matrix.setScale(scale, scale);
        matrix.postTranslate((frame.getWidth() - w * scale) / 2, (frame.getHeight() - h * scale) / 2);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < drawables.size(); i++) {
            // Retries only photos still waiting, so drawables already placed keep the user's
            // moves. fit reads the frame's size, not w and h. If the frame is still unsized, the
            // photo stays waiting for the next size change.
            if (unfitted.contains(drawables.get(i)) && fit(drawables.get(i), matrices.get(i))) {
                unfitted.remove(drawables.get(i));
            }
        }
        invalidate();
    }

    public void addSticker(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        // Centred on this view's current size using integer arithmetic. Example: a 100 x 60
        // sticker in a 500 x 300 view starts at (200, 120).
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2, (getHeight() - drawable.getIntrinsicHeight()) / 2);
        drawables.add(drawable);
        matrices.add(matrix);
        invalidate();
    }

    /** Removes the last added drawable, if any. */
    public void removeSticker() {
        // Removes the same last index from both lists, so they stay paired. This applies to photos
        // as well as stickers.
        if (!drawables.isEmpty()) {
            drawables.remove(drawables.size() - 1);
            matrices.remove(matrices.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < drawables.size(); i++) {
            // save and restore keep each matrix to its own drawable. Without them, the matrices
            // would compound across items.
            canvas.save();
            canvas.concat(matrices.get(i));
            drawables.get(i).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = -1;
                // Searches from the top item down and stops at the first hit. Each drawable's
                // bounds are mapped through its matrix to give its rectangle on screen.
                for (int i = drawables.size() - 1; i >= 0 && touched < 0; i--) {
                    RectF rect = new RectF(drawables.get(i).getBounds());
                    matrices.get(i).mapRect(rect);
                    if (rect.contains(event.getX(), event.getY())) {
                        touched = i;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                // Returns true even on a miss, so the view keeps getting the later events of this
                // gesture.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the starting distance when a second finger lands, so the first
                // two-finger move scales against it.
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched < 0) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    float newSpan = span(event);
                    // Skips scaling when the previous span was 0, to avoid dividing by zero.
                    // Example: a span growing from 100 to 150 scales by 1.5 about the midpoint of
                    // the first two fingers.
                    if (lastSpan > 0) {
                        float scale = newSpan / lastSpan;
                        matrices.get(touched).postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    // The span is updated on every move, so scaling builds up step by step.
                    lastSpan = newSpan;
                } else {
                    // With one finger, the drawable moves by the change since the last event.
                    matrices.get(touched).postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view carries on moving from where it is.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                // Resetting to the remaining finger stops a jump on the next one-finger move,
                // because getX() with no index reads pointer 0. Only pointers 0 and 1 are
                // considered.
                lastX = event.getX(staying);
                lastY = event.getY(staying);
                return true;
        }
        return false;
    }

    /**
     * Distance between the first two pointers. Callers must have at least two pointers down.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
