/*
 * Each cell pairs a freshly decoded drawable with a scaled copy of the shared photo, both made
 * again on every bind. If that throws OutOfMemoryError, the drawable is decoded again in a lighter
 * format and both images are shrunk to a quarter of their own size instead of to a fixed size.
 * getItem and getItemId return null and 0, so callers can only work from positions.
 */
package micr.shape.photoshap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of drawable resources, each shown over the shared AppConfig.photoBitmap, both scaled
 * to 200x200.
 */
public class MaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * One cell per id, in array order; the array is kept as passed.
     */
    private final int[] resourceIds;
    /**
     * Shared by every row; refreshed only when a row is inflated, then used by all rows bound
     * afterwards.
     */
    Bitmap maskBitmap;

    public MaskAdapter(Context c, int[] resIds)
    {
        context = c;
        resourceIds = resIds;
    }

    public int getCount() {
        return resourceIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    static class MaskHolder
    {
        ImageView gridImage;
        ImageView maskImage;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        MaskHolder holder;
        if(convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflated against the parent without attaching, so the grid's layout params apply to
            // the item root.
            convertView = inflater.inflate(R.layout.mask_adapter, parent, false);
            holder = new MaskHolder();
            holder.gridImage = (ImageView) convertView.findViewById(R.id.img_grid_item);
            holder.maskImage = (ImageView) convertView.findViewById(R.id.img_grid_mask);
            // Read only when a view is inflated; AppConfig.photoBitmap must be set before the
            // first getView, or scaling a null bitmap throws.
            maskBitmap = AppConfig.photoBitmap;
            convertView.setTag(holder);
        } else {
            holder = (MaskHolder) convertView.getTag();
        }

        try {

            // The drawable is decoded at full size on every bind before being scaled down.
            Bitmap unmaskBitmap = BitmapFactory.decodeResource(context.getResources(), resourceIds[position]);
            unmaskBitmap = Bitmap.createScaledBitmap(unmaskBitmap,200,200,true);
            Bitmap mbitmap = Bitmap.createScaledBitmap(maskBitmap,200,200,true);
            holder.gridImage.setImageBitmap(unmaskBitmap);
            holder.maskImage.setImageBitmap(mbitmap);

        } catch (OutOfMemoryError e) {

            // Decodes again with these lighter options.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4, halving the decoded size; an
            // inSampleSize of 1 keeps full resolution.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;
            options.inPurgeable = true;
            Bitmap unmaskBitmap = BitmapFactory.decodeResource(context.getResources(), resourceIds[position], options);
            // Quarter size with fast unfiltered scaling, e.g. a 1000x800 drawable becomes 250x200;
            // a second OutOfMemoryError here is not caught.
            unmaskBitmap = Bitmap.createScaledBitmap(unmaskBitmap, unmaskBitmap.getWidth()/4,
                    unmaskBitmap.getHeight()/4, false);
            // The photo is shrunk from its own size, so in this path the two images can differ in
            // size.
            Bitmap smallMask = Bitmap.createScaledBitmap(maskBitmap, maskBitmap.getWidth()/4,
                    maskBitmap.getHeight()/4, false);
            holder.gridImage.setImageBitmap(unmaskBitmap);
            holder.maskImage.setImageBitmap(smallMask);

        }

        return convertView;
    }
}
