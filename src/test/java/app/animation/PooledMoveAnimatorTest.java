/*
 * Robolectric tests of PooledMoveAnimator's pool. The first test runs an obtained animator on the
 * idled main looper, then checks that the view reaches the target translation and that the next
 * obtain returns the same animator. The second test recycles by hand and checks that the pool
 * reuses the animator and that releasing it twice throws.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.animation.core.Target;

@RunWith(RobolectricTestRunner.class)
public class PooledMoveAnimatorTest {
    /**
     * Writes the two point coordinates to the view's translation, so the test can read the
     * animator's output from the view.
     */
    private static final Target TRANSLATE = (point, view) -> {
        view.setTranslationX(point[0]);
        view.setTranslationY(point[1]);
    };

    private static PooledMoveAnimator obtain(View view) {
        // 100 and 40 are the values the view's translation is expected to end near.
        return PooledMoveAnimator.obtain(TRANSLATE, 100, 40, point -> { }, view, 20, 0, 300);
    }

    @Test
    public void obtainedAnimatorMovesViewAndGoesBackToPool() {
        View view = new View(RuntimeEnvironment.getApplication());
        PooledMoveAnimator animator = obtain(view);
        animator.run();
        // Idling one simulated second lets the posted frames run until the animator finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last update runs one frame before the final phase is set, so the end is near, not exact.
        assertEquals(100f, view.getTranslationX(), 1f);
        assertEquals(40f, view.getTranslationY(), 1f);
        // Getting the same instance back shows the animator returned itself to the pool when it
        // ended.
        assertSame(animator, obtain(view));
    }

    @Test
    public void poolReusesReleasedAnimatorsAndRefusesDoubleRelease() {
        // A null view is accepted here because the animator is never run.
        PooledMoveAnimator animator = obtain(null);
        PooledMoveAnimator.recycle(animator);
        assertSame(animator, obtain(null));
        PooledMoveAnimator.recycle(animator);
        // Releasing an animator that is already in the pool must be refused.
        assertThrows(IllegalArgumentException.class, () -> PooledMoveAnimator.recycle(animator));
    }
}
