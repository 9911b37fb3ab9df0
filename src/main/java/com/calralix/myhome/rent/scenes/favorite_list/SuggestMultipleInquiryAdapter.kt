/*
 * Shows a fixed layout of rows: a title at position 0, the selected home at 1, a section row with
 * a reset button at 2, and then one row for each other home. The row kind depends only on the
 * position. Ticking a checkbox writes multipleInquiryChecked on that HomeInfo and reports the
 * change to the listener. Reset clears every other home's flag, rebinds all rows and then tells
 * the listener.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ItemSuggestMultipleInquiryHomeBinding
import com.calralix.myhome.rent.model.HomeInfo

class SuggestMultipleInquiryAdapter(
    private val selectedHome: HomeInfo,
    private val otherHomes: List<HomeInfo>,
    private val isTablet: Boolean = false,
    private val listener: SuggestMultipleInquiryListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SuggestMultipleInquirySectionViewHolder.OnClickResetListener {

    companion object {
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_SELECTED_HOME = 1
        private const val VIEW_TYPE_SECTION = 2
        private const val VIEW_TYPE_OTHER_HOME = 3

        /**
         * This is the number of rows before the first other home (title, selected, section). It
         * sets both the item count and the offset subtracted from the position, so it must change
         * together with getItemViewType.
         */
        private const val NUMBER_OF_FIXED_VIEWS = 3
    }

    init {
        // The screens start with only the selected home in the inquiry, so no other home is checked.
        otherHomes.forEach { it.multipleInquiryChecked = false }
    }

    /**
     * One holder class serves both the selected-home rows and the other-home rows.
     */
    class SuggestMultipleInquirySelectedHomeViewHolder(
        private val binding: ItemSuggestMultipleInquiryHomeBinding,
        private val callBack: SuggestMultipleInquiryListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The cell is built once for each holder, and later binds only give it new data.
            binding.homeInfoCell.createHomeInfo("0", true, false, false, false)
        }
        fun bind(homeInfo: HomeInfo, isSelected: Boolean = false) {
            binding.apply {
                homeInfoCell.setHomeInfo(homeInfo, false)
                // The checkbox shows multipleInquiryChecked; the previous row's listener is cleared first.
                multipleInquiryCheckbox.setOnCheckedChangeListener(null)
                // Setting isChecked while the old listener is still attached would call
                // onCheckedHome for a row the user never touched.
                multipleInquiryCheckbox.isChecked = homeInfo.multipleInquiryChecked == true
                // This runs on every bind. INVISIBLE keeps the view's space in the layout.
                homeInfoCell.findViewById<View>(R.id.linearLayout2)?.visibility = View.INVISIBLE

                // The else branch never sets the checkbox back to visible. This works only because
                // the selected and other rows have different view types, so a holder with a hidden
                // checkbox is never reused for an other-home row.
                if (isSelected) {
                    multipleInquiryCheckbox.visibility = View.GONE
                } else {
                    // The flag is written to the model first, so a recycled row shows the same
                    // state when it is bound again after scrolling.
                    multipleInquiryCheckbox.setOnCheckedChangeListener { _, isChecked ->
                        homeInfo.multipleInquiryChecked = isChecked
                        callBack.onCheckedHome(homeInfo, isChecked)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val view = inflater.inflate(R.layout.item_suggest_multiple_inquiry_title, parent, false)
                SuggestMultipleInquiryTitleViewHolder(view, isTablet)
            }
            // Both types share one layout and holder, but separate type ids keep their recycled
            // pools apart.
            VIEW_TYPE_SELECTED_HOME, VIEW_TYPE_OTHER_HOME -> {
                val bind = ItemSuggestMultipleInquiryHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SuggestMultipleInquirySelectedHomeViewHolder(bind, listener)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_suggest_multiple_inquiry_section, parent, false)
                // The adapter passes itself in, so reset clicks reach onClickReset below.
                SuggestMultipleInquirySectionViewHolder(view, this)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == VIEW_TYPE_TITLE -> {
                // On phones the title keeps the text from the layout.
                if (isTablet) {
                    val titleHolder = holder as? SuggestMultipleInquiryTitleViewHolder
                    titleHolder?.titleView?.text = titleHolder?.itemView?.context?.resources?.getText(R.string.text_multiple_inquiry_title_title_tablet)
                }
            }
            getItemViewType(position) == VIEW_TYPE_SELECTED_HOME -> {
                val childHolder = holder as? SuggestMultipleInquirySelectedHomeViewHolder
                childHolder?.bind(selectedHome, true)
            }
            getItemViewType(position) == VIEW_TYPE_OTHER_HOME -> {
                val childHolder = holder as? SuggestMultipleInquirySelectedHomeViewHolder
                // For example, position 5 binds otherHomes[2].
                childHolder?.bind(otherHomes[position - NUMBER_OF_FIXED_VIEWS], false)
            }
            getItemViewType(position) == VIEW_TYPE_SECTION -> {
                val sectionHolder = holder as? SuggestMultipleInquirySectionViewHolder
                sectionHolder?.bind()
            }
        }
    }

    override fun getItemCount(): Int {
        // With no other homes the list still has 3 rows.
        return NUMBER_OF_FIXED_VIEWS + otherHomes.size
    }

    /**
     * The flags are cleared before the rebind so that every checkbox is drawn unchecked, and the
     * listener is told last.
     */
    override fun onClickReset() {
        for (item in otherHomes) {
            item.multipleInquiryChecked = false
        }
        notifyDataSetChanged()
        listener.onClickReset()
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> VIEW_TYPE_TITLE
            1 -> VIEW_TYPE_SELECTED_HOME
            2 -> VIEW_TYPE_SECTION
            else -> VIEW_TYPE_OTHER_HOME
        }
    }
}
