/*
 * Holds the title row's root and text views. On tablets it removes the root's start margin when
 * the holder is built, and the adapter sets the tablet title text during bind.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R

class SuggestMultipleInquiryTitleViewHolder(
    view: View,
    isTablet: Boolean = false,
) : RecyclerView.ViewHolder(view) {
    private val rootView: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.suggestMultipleInquiryTitleRoot)!!
    val titleView: TextView = view.findViewById<TextView>(R.id.suggestMultipleInquiryTitleTitle)!!

    init {
        // Phones keep the margin defined in the layout.
        if (isTablet) {
            (rootView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
        }
    }
}
