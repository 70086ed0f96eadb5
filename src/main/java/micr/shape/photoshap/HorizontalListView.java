/*
 * A small adapter view that shows a ListAdapter as a row that scrolls sideways. setAdapter resets
 * the state and asks for layout. onLayout creates every item view once, then places them left to
 * right, shifted by the scroll offset. All touches go to a GestureDetector: its scroll callback
 * moves the offset and runs layout again, and its tap callback finds the child under the touch x
 * and reports an item click.
 */
package micr.shape.photoshap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out side by side in one row, at the list's height, and scrolls that
 * row sideways. The item views are made once per adapter; a tap on one reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * False until onLayout has built all item views; setAdapter clears it so the next layout
     * rebuilds them.
     */
    private boolean viewsMade;
    /**
     * offset is how many pixels the row is scrolled left. rowWidth is the total child width
     * measured in the last layout.
     */
    private int offset, rowWidth;

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, so the later scroll and tap events arrive here.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keeps offset between 0 and rowWidth minus the view width. When the row is narrower
            // than the view, that bound is negative and max pins the offset at 0. Example:
            // rowWidth 1000, width 400, offset 550 and a 100 px drag give min(650, 600) = 600.
            offset = Math.max(0, Math.min(offset + (int) distanceX, rowWidth - getWidth()));
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are added in adapter order and never recycled, so child index i is also
                // adapter position i. Their left and right edges already include the offset.
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    });

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        viewsMade = false;
        offset = 0;
        // Removes the previous adapter's views; the new ones are built in the next onLayout.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        if (!viewsMade) {
            // Views are built only while viewsMade is false. Every item is created at once and
            // kept, so later changes to the adapter's data show only after setAdapter is called
            // again.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                // addViewInLayout adds the child without requesting another layout from inside
                // onLayout.
                addViewInLayout(child, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
            viewsMade = true;
        }
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is left unconstrained so each child takes its natural width; height is forced
            // to the list's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // x ends at the total width minus the offset, so adding the offset back gives the full row
        // width.
        rowWidth = x + offset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector, so children never handle touches themselves; a
        // tap reaches them only as an item click.
        return gestureDetector.onTouchEvent(event);
    }
}
