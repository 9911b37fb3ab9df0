/*
 * Draws a 1px divider in the divider colour under every row of the list: getItemOffsets leaves one
 * pixel of space below each item, and onDraw paints a line into that space.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R

/**
 * まとめて問い合わせの一覧の区切り線（各行の下に 1px）
 */
class SuggestMultiInquiryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        // The colour is read from the context once, when the decoration is built, and the same
        // Paint is used for every row.
        color = ContextCompat.getColor(context, R.color.divider_color)
    }
    private val height = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            // The line runs from the row's bottom edge down `height` pixels and stays inside the
            // list's side padding. For example, a 1080-wide list with 16px padding on each side
            // draws from x 16 to 1064.
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
