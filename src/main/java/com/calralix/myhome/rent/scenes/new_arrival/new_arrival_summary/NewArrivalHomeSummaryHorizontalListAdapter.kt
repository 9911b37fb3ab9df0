/*
 * Lays out the homes of one saved search condition as a horizontal row and, when there is at least
 * one home, adds a show-all cell after them. Positions below homes.size bind a home cell, and the
 * one extra position becomes the show-all cell. Taps, favourite presses and each bind of the first
 * home go to the listener with the condition id or the row position vPosition. Read state comes
 * from readInfoProvider on bind and is written on tap, while layoutManager is used only to redraw
 * the visible cells after a favourite change.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ItemNewArrivalHomeSummaryHomeListItemBinding
import com.calralix.myhome.rent.databinding.ItemNewArrivalHomeSummaryShowMoreBinding
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.NewLabelModel
import com.calralix.myhome.rent.model.NewLabelType
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.util.StringUtil
import com.squareup.picasso.Picasso
import java.util.Calendar

/**
 * 新着概要の1条件分の物件を横に並べるアダプター。末尾に「すべて見る」セルを置く
 *
 * @param vPosition 条件の行位置
 * @param now NEWラベル判定の基準時刻
 */
class NewArrivalHomeSummaryHorizontalListAdapter(
    private val vPosition: Int,
    private val readInfoProvider: ReadInfoProvider,
    private var homes: List<HomeInfoParent>,
    private val now: Calendar,
    private val condition: SavedSearchConditionsModel,
    private val layoutManager: LinearLayoutManager,
    private val listener: NewArrivalHomeSummaryAdapter.ClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types chosen by getItemViewType and matched in onCreateViewHolder: VIEW_TYPE_HOME for
     * positions inside homes, VIEW_TYPE_SHOW_MORE for the one position after them.
     */
    companion object {
        private const val VIEW_TYPE_HOME = 0
        private const val VIEW_TYPE_SHOW_MORE = 1
    }

    /**
     * Replaces the whole list and redraws every cell, the show-all cell included, without
     * comparing old and new items.
     */
    fun setData(homes: List<HomeInfoParent>) {
        this.homes = homes
        notifyDataSetChanged()
    }

    /**
     * お気に入り状態を付け直し、表示中のセルだけ再描画する
     */
    fun updateFavoriteButtonState(favoritePsids: List<String>) {
        // Flags are set on the HomeInfo objects in the list itself, so cells bound later read the
        // new value too; a home is favourite exactly when its psid is in favoritePsids, so an
        // empty list clears every flag.
        homes.forEach { it.homeInfo.isFavorite = favoritePsids.contains(it.homeInfo.psid) }
        val first = layoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition gives NO_POSITION when nothing is laid out, and then only
        // the flags change.
        if (first == RecyclerView.NO_POSITION) return
        // Redraws last minus first plus one cells, e.g. first 2 and last 4 redraw 3 cells from
        // position 2; if the show-all cell is among them, onBindViewHolder leaves it unchanged.
        notifyItemRangeChanged(first, layoutManager.findLastVisibleItemPosition() - first + 1)
    }

    /**
     * An empty list gives no cells at all rather than a lone show-all cell; 5 homes give 6 cells,
     * with the show-all cell at position 5.
     */
    override fun getItemCount() = if (homes.isEmpty()) 0 else homes.size + 1

    override fun getItemViewType(position: Int) =
        if (position < homes.size) VIEW_TYPE_HOME else VIEW_TYPE_SHOW_MORE

    inner class HomeViewHolder(private val binding: ItemNewArrivalHomeSummaryHomeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(homeInfoParent: HomeInfoParent, position: Int) {
            val homeInfo = homeInfoParent.homeInfo
            val resources = binding.root.resources
            binding.priceValue.text = homeInfo.rent
            // The unit label appears only when StringUtil.isCurrency accepts the rent text, and
            // the management fee below follows the same rule.
            binding.priceUnit.visibility = if (StringUtil.isCurrency(homeInfo.rent)) View.VISIBLE else View.GONE
            binding.managementFeeValue.text = homeInfo.maintenanceFee
            binding.managementFeeUnit.visibility =
                if (StringUtil.isCurrency(homeInfo.maintenanceFee)) View.VISIBLE else View.GONE
            binding.layout.text = homeInfo.layout1
            binding.areaDetail.text = resources.getString(R.string.homeinfo_cell_area_template, homeInfo.floorArea1)
            binding.address.text = homeInfo.address
            // The placeholder is set first so a recycled cell does not keep the previous home's
            // image while the new one loads; Picasso then loads housingImgURL into the same view.
            binding.exteriorImageView.setImageResource(R.drawable.ic_now_creating)
            binding.exteriorImageView.setImageUrlIfBmpRecycled(homeInfo.housingImgURL)
            Picasso.get().load(homeInfo.housingImgURL).into(binding.exteriorImageView)

            binding.unreadBadge.root.visibility =
                if (readInfoProvider.isRead(homeInfo.psid)) View.GONE else View.VISIBLE
            // With no regDate the label is null, so both badges stay hidden and the days text is
            // cleared; NEW shows the new badge, DAYS_AGO shows the days badge with daysAgo.
            val newLabel = homeInfoParent.regDate?.let { NewLabelModel.getLabelType(now, it) }
            binding.newArrivalBadge.visibility = if (newLabel?.labelType == NewLabelType.NEW) View.VISIBLE else View.GONE
            binding.daysAgoBadge.root.visibility =
                if (newLabel?.labelType == NewLabelType.DAYS_AGO) View.VISIBLE else View.GONE
            binding.daysAgoBadge.daysAgoDay.text = newLabel?.daysAgo?.toString()

            binding.heartButton.setImageResource(
                if (homeInfo.isFavorite) R.drawable.ic_baseline_toolbar_favorite_icon_filled
                else R.drawable.ic_baseline_toolbar_favorite_icon_border
            )
            // The click listeners capture homeInfoParent and position from this bind, so they
            // report the cell's data as of its last bind.
            binding.heartButton.setOnClickListener {
                listener?.onClickFavoriteButton(homeInfoParent, condition.conditionId, position)
            }
            binding.root.setOnClickListener {
                // The read mark is stored before the listener runs, and the badge is hidden
                // directly because the tap does not rebind the cell.
                readInfoProvider.setRead(homeInfo.psid)
                binding.unreadBadge.root.visibility = View.GONE
                listener?.onClickHomeCell(homeInfoParent, condition.conditionId, position)
            }
            // Fires on every bind of position 0, so scrolling back to the start, setData or a
            // favourite redraw that covers it calls onBindFirstHome again.
            if (position == 0) {
                listener?.onBindFirstHome(homeInfoParent, vPosition)
            }
        }
    }

    inner class ShowMoreViewHolder(binding: ItemNewArrivalHomeSummaryShowMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The show-all cell carries no per-home data, so its listener is set once when the holder
         * is made and reports the whole condition.
         */
        init {
            binding.root.setOnClickListener { listener?.onClickShowAll(condition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HOME) {
            HomeViewHolder(ItemNewArrivalHomeSummaryHomeListItemBinding.inflate(inflater, parent, false))
        } else {
            ShowMoreViewHolder(ItemNewArrivalHomeSummaryShowMoreBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Show-all holders are left as created; a home holder is bound with homes[position] and
        // that same position.
        if (holder is HomeViewHolder) {
            holder.bind(homes[position], position)
        }
    }
}
