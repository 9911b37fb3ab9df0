package com.calralix.myhome.rent.scenes.favorite_list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R

/**
 * 似た物件（横スクロール）の間隔。端は外側の余白、物件の間は内側の余白
 */
class FavoriteSimilarHomeDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val innerMargin =
        context.resources.getDimensionPixelSize(R.dimen.new_arrival_item_home_inner_margin)
    private val outerMargin =
        context.resources.getDimensionPixelSize(R.dimen.new_arrival_item_home_outer_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) outerMargin else innerMargin
        outRect.right = if (position == lastPosition) outerMargin else innerMargin
    }
}
