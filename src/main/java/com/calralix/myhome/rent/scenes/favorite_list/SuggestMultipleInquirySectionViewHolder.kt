/*
 * A section row. Each bind attaches a click handler to its reset button that calls the given
 * OnClickResetListener, which the adapter sets to itself.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R

class SuggestMultipleInquirySectionViewHolder(
	view: View,
	val listener: OnClickResetListener,
) : RecyclerView.ViewHolder(view) {
	/**
	 * The !! makes construction throw if the layout has no resetSelectedHomeButton.
	 */
	private val resetButtonView: TextView = view.findViewById<TextView>(R.id.resetSelectedHomeButton)!!

	fun bind() {
		resetButtonView.setOnClickListener {
			listener.onClickReset()
		}
	}

	interface OnClickResetListener {
		fun onClickReset()
	}
}
