/*
 * Binds a list of About items to RecyclerView rows inflated from about_row. onCreateViewHolder
 * inflates a row, and its ViewHolder looks up the icon and text views once. onBindViewHolder then
 * fills those views from the item at the bound position. The adapter keeps a reference to the
 * caller's list rather than a copy, so changes to that list must be followed by a notify call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.About;

import java.util.List;

/**
 * Shows each About item as a row with its icon and text.
 */
public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.ViewHolder> {
    private final Context context;
    private final List<About> items;

    public AboutAdapter(Context context, List<About> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.about_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        About about = items.get(position);
        // getDrawableId is passed on as a drawable resource id.
        holder.icon.setImageResource(about.getDrawableId());
        holder.text.setText(about.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        /**
         * The views are looked up once per holder, so rebinding a recycled row skips findViewById.
         */
        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.about_icon);
            text = view.findViewById(R.id.about_text);
        }
    }
}
