/*
 * Turns touches on a RecyclerView into row clicks. Each event over a row, while a listener is set,
 * is fed to a GestureDetector, and a completed single tap there calls the listener's onClick with
 * that row and its adapter position. A long press calls onLongClick from inside the detector.
 * Events over empty space never reach the detector. onInterceptTouchEvent returns false every
 * time, so the RecyclerView and its rows still handle every touch.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns single taps and long presses on a RecyclerView row into calls on the click listener,
 * with the row's view and adapter position. Touches outside any row are ignored.
 */
public class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerViewClickListener clickListener;

    public RecyclerViewTouchListener(Context context, final RecyclerView recyclerView,
                                     final RecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes gestureDetector.onTouchEvent report the up event of
                // a tap, which onInterceptTouchEvent turns into onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up again from the press position, because the detector hands
                // over only the MotionEvent.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the event to the RecyclerView and its rows, so scrolling keeps
        // working and the empty onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
