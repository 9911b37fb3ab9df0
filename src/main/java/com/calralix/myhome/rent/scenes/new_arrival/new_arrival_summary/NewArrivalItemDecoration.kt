/*
 * Spaces new-arrival cards horizontally in a RecyclerView. The first item gets the outer margin on
 * its left, and the last item gets it on its right. Every other side uses the inner margin.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R

class NewArrivalItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    val innerMargin =
        context.resources.getDimensionPixelSize(R.dimen.new_arrival_item_home_inner_margin)
    val outerMargin =
        context.resources.getDimensionPixelSize(R.dimen.new_arrival_item_home_outer_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        // Branches are tried in order, so with a single item, position 0 matches first and its
        // right side gets the inner margin, not the outer one.
        when (position) {
            0 -> {
                outRect.left = outerMargin
                outRect.right = innerMargin
            }
            itemCount - 1 -> {
                outRect.left = innerMargin
                outRect.right = outerMargin
            }
            else -> {
                outRect.left = innerMargin
                outRect.right = innerMargin
            }
        }
    }
}
