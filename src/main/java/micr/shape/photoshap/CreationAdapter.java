/*
 * Shows image files, given as paths, as thumbnails, decoding each file in full whenever its row is
 * bound. Removing an item through this adapter also deletes the file it names. The list passed to
 * the constructor is kept by reference and changed in place, so the caller's list shrinks along
 * with the adapter's.
 */
package micr.shape.photoshap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

public class CreationAdapter extends ArrayAdapter
{
    LayoutInflater inflater;

    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    Context context;
    List<String> filePaths;

    public CreationAdapter(Context c, int layoutResourceId,
                           List objects) {

        super(c, layoutResourceId, objects);

        context = c;

        this.filePaths = objects;

        inflater = LayoutInflater.from(c);
    }

    /**
     * Routes ArrayAdapter.remove to deleteItem, so any removal also deletes the file; an item that
     * is not a String throws ClassCastException.
     */
    @Override
    public void remove(Object path) {

        deleteItem((String)path);
    }

    public void deleteItem(String path)
    {
        // Drops the first equal path from the list the base adapter also reads, so the row
        // vanishes on the refresh below.
        filePaths.remove(path);

        File file = new File(path);
        // The result of delete is not checked, so the entry is gone from the list even if the file
        // stays.
        file.delete();

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CreationHolder holder = null;

        if (convertView == null)
        {
            holder = new CreationHolder();
            convertView = inflater.inflate(R.layout.mycreation_gridadpater, null);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.myImage);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CreationHolder)convertView.getTag();
        }

        // decodeFile returns null for a file it cannot read, and setImageBitmap(null) then leaves
        // the thumbnail empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(filePaths.get(position));

        holder.thumbnail.setImageBitmap(myBitmap);

        return convertView;
    }

    private class CreationHolder
    {
        ImageView thumbnail;
    }
}
