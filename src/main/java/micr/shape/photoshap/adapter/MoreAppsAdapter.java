/*
 * Binds a list of AppModel entries to rows inflated from row_app and sets only the name text;
 * link, package and logo are not shown. The list is kept by reference, so callers must notify
 * after changing it.
 */
package micr.shape.photoshap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import micr.shape.photoshap.Model.AppModel;
import micr.shape.photoshap.R;

/** One row per sponsor app, in list order, showing its name. */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {

    private Context context;
    private List<AppModel> apps;

    public MoreAppsAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Reads the model at the bound position each time, so a recycled row always shows its
        // current entry.
        holder.name.setText(apps.get(position).getAppname());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View view) {
            super(view);
            // Looked up once per holder and reused on every bind.
            name = (TextView) view.findViewById(R.id.app_name);
        }
    }
}
