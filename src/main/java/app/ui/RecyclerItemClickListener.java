/*
 * Turns taps and long presses on RecyclerView rows into item callbacks with the row's adapter
 * position, using a GestureDetector fed from the intercept hook.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
  private GestureDetector gestureDetector;
  private ItemClickCallback listener;

  public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback listener) {
    this.listener = listener;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector report the lift of a single tap, which triggers
        // onItemClick.
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null) {
          // This fires while the finger is still down; the position can be
          // RecyclerView.NO_POSITION if the row's adapter position is unknown.
          listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
    View child = view.findChildViewUnder(event.getX(), event.getY());

    // Because of the && order, the detector sees the event only when a row lies under the touch
    // and a listener is set.
    if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
      listener.onItemClick(child, view.getChildAdapterPosition(child));
      return true;
    }

    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView view, MotionEvent event) {

  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean b) {

  }

  public interface ItemClickCallback {
    void onItemClick(View view, int p);

    void onItemLongClick(View view, int p);
  }
}
