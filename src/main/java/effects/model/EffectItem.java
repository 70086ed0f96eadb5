/*
 * Pairs an ImageEffects filter id with the bitmap that filter produces. The id is fixed when the
 * item is built, and the bitmap is set later.
 */
package effects.model;

import android.graphics.Bitmap;

/**
 * One entry of the effects row: the filter it runs and, once filtered, its thumbnail.
 */
public class EffectItem {
    private int filterId;
    /**
     * Null until setFilteredBitmap is called; there is no getter for it in this class.
     */
    private Bitmap filteredBitmap;

    public EffectItem(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }
}
