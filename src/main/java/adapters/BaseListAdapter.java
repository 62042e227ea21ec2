package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;

/**
 * List adapter over the rows of a From query, read once when the adapter is made. The subclasses
 * return the position as view type, so the view type count stays above the largest position.
 */
public abstract class BaseListAdapter extends ArrayAdapter<Model> {

    public BaseListAdapter(Context context, int resource, From from) {
        super(context, resource, from.<Model>execute());
    }

    public Object getEntry(int position) {
        return position < getCount() ? getItem(position) : null;
    }

    public int countEntries(From from) {
        return from.count();
    }

    @Override
    public int getViewTypeCount() {
        return getCount() + 1;
    }
}
