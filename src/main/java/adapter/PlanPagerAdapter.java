/*
 * Supplies a ViewPager with one inflated page per entry of labels, setting the label and benefit
 * text found at the same index. instantiateItem adds the page to the container and returns the
 * page itself as its key, which destroyItem removes and isViewFromObject compares by identity.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.branetro.learnenglishsentences.R;

/**
 * One pager page per premium benefit: its label above its description, paired by index.
 */
public class PlanPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] labels;
    private final String[] benefits;

    public PlanPagerAdapter(Context context, String[] labels, String[] benefits) {
        this.context = context;
        this.labels = labels;
        this.benefits = benefits;
    }

    @Override
    public int getCount() {
        // The page count follows labels only, so benefits needs at least as many entries or
        // instantiateItem throws ArrayIndexOutOfBoundsException.
        return labels.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.plan_pager_page, container, false);
        ((TextView) page.findViewById(R.id.plan_label)).setText(labels[position]);
        ((TextView) page.findViewById(R.id.plan_benefit)).setText(benefits[position]);
        // The page was inflated with attachToRoot false, so it has to be added here by hand before
        // it is returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
