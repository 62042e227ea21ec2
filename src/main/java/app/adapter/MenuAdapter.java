/*
 * Fills the home screen's RecyclerView with one tile per title, each with an icon, background
 * colour and count chosen by its position. When the adapter is attached, it finds the HomeBinding
 * around the RecyclerView. Each bind reads its count from the SentenceCollection that this binding
 * holds at that moment, so rebinding picks up a newly set or recounted collection.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import app.databinding.CategoryItemBinding;
import app.databinding.HomeBinding;

/**
 * The home screen's tiles, in the order of the titles given: to do, done, repeat, notes, favourites,
 * statistics. The counts come from the collection the home screen's binding holds, so
 * notifyDataSetChanged after a recount shows the new numbers.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

	/**
	 * Indexed by tile position, as COLOURS is. Both need at least as many entries as the titles
	 * given (six here), or binding throws ArrayIndexOutOfBoundsException.
	 */
	private static final IIcon[] ICONS = {
			CommunityMaterial.Icon.cmd_format_list_numbered,
			CommunityMaterial.Icon2.cmd_playlist_check,
			CommunityMaterial.Icon2.cmd_playlist_remove,
			CommunityMaterial.Icon2.cmd_note_outline,
			CommunityMaterial.Icon2.cmd_star_outline,
			CommunityMaterial.Icon.cmd_chart_bar,
	};

	private static final int[] COLOURS = {
			R.color.md_blue_grey_600,
			R.color.md_green_600,
			R.color.md_red_700,
			R.color.md_amber_600,
			R.color.md_indigo_600,
			R.color.md_teal_600,
	};

	private final Context context;
	private final String[] tiles;
	private HomeBinding home;

	public MenuAdapter(Context context, String[] tiles) {
		this.context = context;
		this.tiles = tiles;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// findBinding searches from the RecyclerView up through its parents for a binding's root,
		// so home stays null when no binding encloses the list.
		home = DataBindingUtil.findBinding(recyclerView);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.category_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.binding.titleText.setText(tiles[position]);
		holder.binding.iconicsImage.setIcon(new IconicsDrawable(context, ICONS[position]));
		// COLOURS holds colour resource ids, which setBackgroundResource turns into a plain colour
		// background.
		holder.binding.colourFrame.setBackgroundResource(COLOURS[position]);
		holder.binding.countText.setText(count(position));
	}

	/**
	 * Notes and statistics have no count on the collection, and nothing is shown before a
	 * collection is bound.
	 */
	private String count(int position) {
		// The collection is read from the binding at each bind rather than cached, so a collection
		// set after attach is still shown.
		SentenceCollection collection = home == null ? null : home.getSentenceCollection();
		if (collection == null) {
			return "";
		}

		switch (position) {
			case 0:
				return collection.formatTodoCount();
			case 1:
				return collection.formatDoneCount();
			case 2:
				return collection.formatRepeatCount();
			case 4:
				return collection.formatFavouriteCount();
			default:
				return "";
		}
	}

	@Override
	public int getItemCount() {
		return tiles.length;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final CategoryItemBinding binding;

		ViewHolder(CategoryItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
