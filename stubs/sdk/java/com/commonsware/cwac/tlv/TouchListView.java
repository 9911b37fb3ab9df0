// Stand-in for CWAC TouchListView (com.commonsware.cwac:tlv, not served by any registry): a ListView
// whose rows are reordered by dragging; when a row pressed at one position is released over another,
// the drop listener gets both positions.
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class TouchListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private int dragFrom = AdapterView.INVALID_POSITION;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = position;
                break;
            case MotionEvent.ACTION_UP:
                // A release outside the rows drops onto the nearest end of the list.
                if (position == AdapterView.INVALID_POSITION && getCount() > 0) {
                    position = event.getY() < 0 ? 0 : getCount() - 1;
                }
                if (dragFrom != AdapterView.INVALID_POSITION && position != dragFrom && dropListener != null) {
                    dropListener.drop(dragFrom, position);
                }
                dragFrom = AdapterView.INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragFrom = AdapterView.INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
