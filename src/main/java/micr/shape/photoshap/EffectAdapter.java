/*
 * Lists every effect in StickerCatalog.effectList, showing each as a small copy of one source
 * bitmap run through that effect's filter. getView binds a row, scales the source and starts an
 * ImageFilterTask with the effect's filter id. When the task calls back, the result is stored on
 * the effect and shown only if the row still belongs to that position. The last bound holder and
 * the last inflated view are kept in public fields.
 */
package micr.shape.photoshap;

import effects.StickerCatalog;
import effects.model.EffectItem;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter
{
    private Context context;
    private Bitmap sourceBitmap;
    private ImageFilterTask bitmapTask;
    public EffectHolder lastHolder;
    public View lastView;

    private ArrayList<EffectItem> effects;


    public EffectAdapter(Context context, Bitmap sourceBitmap)
    {
        this.context = context;
        this.sourceBitmap = sourceBitmap;

        // Holds the list object the catalog field points to now, so additions to that list show up
        // in getCount.
        effects = StickerCatalog.effectList;
    }

    @Override
    public boolean isEmpty() {

        // Reports non-empty even with zero effects, so an AdapterView never switches to its empty
        // view.
        return false;
    }

    /**
     * Observers are dropped, so notifyDataSetChanged on this adapter reaches no attached list;
     * rows change only when the list lays itself out again.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {

        return true;
    }

    @Override
    public boolean isEnabled(int position) {

        return true;
    }

    static class EffectHolder
    {
        ImageView image;
        ProgressBar progressBar;
        /**
         * Position this row was last bound to; a filter callback compares it with its own position
         * to tell whether the row has since been recycled.
         */
        int position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final EffectItem effect = effects.get(position);

        final EffectHolder holder;

        if(convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.effect_view, null);
            convertView.setDrawingCacheEnabled(true);
            holder = new EffectHolder();
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progBar);
            holder.image = (ImageView) convertView.findViewById(R.id.image_effect);

            convertView.setTag(holder);
            // Set only for freshly inflated rows, while lastHolder below changes on every bind.
            lastView = convertView;
        } else {
            convertView.setDrawingCacheEnabled(true);
            holder = (EffectHolder) convertView.getTag();
        }

        // Clears the previous effect's image, so a recycled row shows nothing until its own filter
        // returns.
        holder.image.setImageBitmap(null);
        holder.position = position;

        // A new 80x100 copy is made on every bind, so each task gets its own bitmap; scrolling
        // back to a row scales and filters it again.
        Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap,80,100,true);

        final EffectHolder finalHolder = holder;
        // bitmapTask keeps only the latest task; earlier ones are not cancelled here.
        bitmapTask = new ImageFilterTask(context, bitmap, new ImageFilterTask.FilterCallback() {
            @Override
            public void onFiltered(Bitmap bm) {

                // Stored even when the row has moved on, so the effect keeps its latest filtered
                // bitmap whichever row shows it.
                effect.setFilteredBitmap(bm);
                // A row recycled for another effect meanwhile is left to that effect's task.
                if (finalHolder.position != position) {
                    return;
                }
                finalHolder.progressBar.setVisibility(View.GONE);
                finalHolder.image.setImageBitmap(bm);
            }

        });

        // The effect's filter id is the task's single parameter and picks the filter applied.
        bitmapTask.execute(effect.getFilterId());

        lastHolder = holder;

        return convertView;
    }
}
