/*
 * Binds a list of NotifyModel entries to rows inflated from row_notify, putting the date in one
 * TextView and the text in another. The list is kept by reference, so whoever changes it must call
 * a notify method afterwards.
 */
package micr.shape.photoshap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import micr.shape.photoshap.Model.NotifyModel;
import micr.shape.photoshap.R;

/** One row per notification: its date and text. */
public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.Holder> {

    private Context context;
    private List<NotifyModel> notifications;

    public NotifyAdapter(Context context, List<NotifyModel> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NotifyModel model = notifications.get(position);
        // Both values are set on every bind, so a recycled row never keeps text from an earlier
        // position.
        holder.date.setText(model.getDate());
        holder.text.setText(model.getNotification());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView date, text;

        Holder(View view) {
            super(view);
            // Both views are found once when the holder is made and reused on every bind.
            date = (TextView) view.findViewById(R.id.notify_date);
            text = (TextView) view.findViewById(R.id.notify_text);
        }
    }
}
