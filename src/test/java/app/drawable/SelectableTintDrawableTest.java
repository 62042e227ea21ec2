/*
 * Checks that SelectableTintDrawable tints its current drawable with the second colour while
 * selected and with the first colour otherwise, using an SRC_IN filter that keeps the wrapped
 * drawable's shape.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectableTintDrawableTest {
    @Test
    public void tintFollowsSelectedState() {
        SelectableTintDrawable drawable = new SelectableTintDrawable(new ColorDrawable(Color.WHITE), Color.RED, Color.BLUE);
        drawable.setState(new int[]{android.R.attr.state_selected});
        // PorterDuffColorFilter equality compares colour and mode, so a newly built filter is
        // enough to compare against.
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), drawable.getCurrent().getColorFilter());
        // A state set without state_selected must switch the tint back to the first colour.
        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getCurrent().getColorFilter());
    }
}
