/*
 * Binds a list of TaskModel entries to RecyclerView rows inflated from row_history.
 * onCreateViewHolder makes a row, and onBindViewHolder fills it from the task at the same
 * position. The list is kept by reference, so whoever changes it must call a notify method
 * afterwards.
 */
package micr.shape.photoshap.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import micr.shape.photoshap.Model.TaskModel;
import micr.shape.photoshap.R;

/** One row per payment request: who, how, how much, when and its status. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    private Context context;
    private List<TaskModel> tasks;

    public HistoryAdapter(Context context, List<TaskModel> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row gets the parent's
        // layout params while RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskModel model = tasks.get(position);
        // Joins name, method and contact with " - " between them; a null field prints as "null".
        holder.title.setText(model.getName() + " - " + model.getMethod() + " - " + model.getContact());
        // The amount is followed by the rupee sign (U+20B9), then the date and status, each
        // separated by two spaces.
        holder.detail.setText(model.getAmount() + " \u20B9  " + model.getDate() + "  " + model.getStatus());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView title, detail;

        Holder(View view) {
            super(view);
            // Both views are looked up once per holder, so binding a row does not search the view
            // tree again.
            title = (TextView) view.findViewById(R.id.history_title);
            detail = (TextView) view.findViewById(R.id.history_detail);
        }
    }
}
