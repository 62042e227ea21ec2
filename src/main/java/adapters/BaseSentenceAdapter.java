/*
 * Gives the sentence list adapters a row lookup by position through BaseListAdapter.getEntry,
 * which returns null for a position at or past the count.
 */
package adapters;

import android.content.Context;

import com.branetro.learnenglishsentences.data.activeandroid.query.From;

/**
 * The sentence lists' name for BaseListAdapter.
 */
public abstract class BaseSentenceAdapter extends BaseListAdapter {

    public BaseSentenceAdapter(Context context, int resource, From from) {
        super(context, resource, from);
    }

    public Object getRowItem(int position) {
        return getEntry(position);
    }
}
