/*
 * Draws a divider line under every list row except the last. getItemOffsets reserves mHeight
 * pixels beneath each such row. onDraw fills exactly that gap with the divider colour, at the
 * bottom edge of each visible child and between the list's left and right padding. Both methods
 * skip rows by the same test, so the reserved space and the drawn line match.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;

/**
 * A one-pixel divider line under every row of a vertical list but the last.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    private final int mHeight;

    public CustomItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.divider_color));
        // This is one dp rounded to whole pixels and at least 1: a density of 2.625 gives 3, and a
        // density of 0.75 gives 1.
        mHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION comes back for a child the adapter does not currently place, and such a row
        // gets no offset.
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap below them and position 4, the last, gets
        // none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts at the child's bottom edge, which is the top of the gap that
            // getItemOffsets reserved.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
