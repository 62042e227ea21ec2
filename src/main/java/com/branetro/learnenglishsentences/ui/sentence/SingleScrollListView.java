/*
 * A ListView that, with single scroll on, ends each drag by smoothly scrolling one item into a
 * fixed top offset. dispatchTouchEvent records move events in a VelocityTracker. On ACTION_UP, a
 * drag longer than 20 px picks the first or last visible position, from a fling faster than 2000
 * px/s or else from where the edge child sits against the list's middle. Every tracker is recycled
 * and cleared when the finger lifts, and touch events still reach the normal ListView handling.
 */
package com.branetro.learnenglishsentences.ui.sentence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;

public class SingleScrollListView extends ListView {

    /**
     * Off by default; only setSingleScroll turns on snapping.
     */
    private boolean singleScroll = false;

    /**
     * Non-null only during a gesture while single scroll is on; reset to null on every ACTION_UP.
     */
    private VelocityTracker velocityTracker = null;

    /**
     * In pixels per second, because the velocity is computed with units of 1000.
     */
    private final float flingVelocityThreshold = 2000;

    /**
     * Vertical movement in pixels; a gesture this short or shorter counts as a tap and does not
     * snap.
     */
    private final int dragThreshold = 20;

    /**
     * Snap animation length in milliseconds.
     */
    private final int scrollDuration = 100;

    private float touchStartY = 0;

    public SingleScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // When single scroll is on, a drag ends by snapping to the previous or next item
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning straight after a down means the down event itself is never added to the
            // tracker.
            if (singleScroll && velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            touchStartY = event.getY();

            return super.dispatchTouchEvent(event);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (velocityTracker != null) {
                // Finger travel is measured from touchStartY to the up position, so a
                // back-and-forth drag ending near its start does not snap.
                if (Math.abs(event.getY() - touchStartY) > dragThreshold) {
                    velocityTracker.computeCurrentVelocity(1000);

                    double quizViewHeight = 0.86;
                    // With a 1000 px list, topScroll is 500 - 860 / 2 = 70, which centres an item
                    // 86% of the list's height.
                    int topScroll = getHeight() / 2 - (int) ((getHeight() * quizViewHeight)) / 2;
                    float velocityY = velocityTracker.getYVelocity();

                    // Finger moved down, so positive velocity above the threshold snaps back to
                    // the first visible item.
                    if (event.getY() > touchStartY) {
                        if (velocityY > flingVelocityThreshold) {
                            smoothScrollToPositionFromTop(getFirstVisiblePosition(), topScroll, scrollDuration);
                        } else {
                            // On a slow downward drag, the first child's bottom at or below the
                            // middle keeps the first visible item; otherwise the last visible item
                            // is chosen.
                            View currentView = getChildAt(0);
                            if (currentView != null) {
                                int viewOffset = currentView.getBottom();
                                if (viewOffset >= getHeight() / 2) {
                                    smoothScrollToPositionFromTop(getFirstVisiblePosition(), topScroll, scrollDuration);
                                } else {
                                    smoothScrollToPositionFromTop(getLastVisiblePosition(), topScroll, scrollDuration);
                                }
                            }
                        }
                    } else {
                        if (velocityY < -flingVelocityThreshold) {
                            smoothScrollToPositionFromTop(getLastVisiblePosition(), topScroll, scrollDuration);
                        } else {
                            // On a slow upward drag, the second child's top at or above the middle
                            // moves to the last visible item; otherwise the first visible item
                            // stays.
                            View currentView = getChildAt(1);
                            if (currentView != null) {
                                int viewOffset = currentView.getTop();
                                if (viewOffset <= getHeight() / 2) {
                                    smoothScrollToPositionFromTop(getLastVisiblePosition(), topScroll, scrollDuration);
                                } else {
                                    smoothScrollToPositionFromTop(getFirstVisiblePosition(), topScroll, scrollDuration);
                                }
                            }
                        }
                    }
                }
                velocityTracker.recycle();
            }
            velocityTracker = null;

            // Both branches pass the up event on. A single-scroll tap falls through to the final
            // return, so every up reaches the superclass.
            if (!singleScroll) {
                return super.dispatchTouchEvent(event);
            }
            else if (Math.abs(event.getY() - touchStartY) > dragThreshold) {
                return super.dispatchTouchEvent(event);
            }
        }

        // Records every event except up. If single scroll was switched on mid-gesture, the tracker
        // is created here and the start point is reset to this event.
        if (singleScroll && event.getAction() != MotionEvent.ACTION_UP) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();

                touchStartY = event.getY();
            }
            velocityTracker.addMovement(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public int getVerticalScrollOffset() {
        // Returns the adapter position of the first visible row, not a pixel offset.
        return getFirstVisiblePosition();
    }

    public void setSingleScroll(boolean singleScroll) {
        this.singleScroll = singleScroll;
    }
}
