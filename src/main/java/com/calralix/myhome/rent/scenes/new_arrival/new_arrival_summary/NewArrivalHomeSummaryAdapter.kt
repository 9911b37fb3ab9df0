/*
 * Drives a vertical paged list in which each row pairs one saved search condition with a
 * horizontal list of that condition's new homes. onBindViewHolder matches each paged item, a list
 * of homes, to conditions by position and hands both to the view holder. Each bind builds a fresh
 * horizontal adapter and records it by condition id. Hidden homes, favorite ids, the UI state and
 * scroll positions live in this outer adapter and are read during bind. A refresh or rebind
 * applies them, except favorites, which are also pushed straight into the recorded horizontal
 * adapters.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ItemNewArrivalHomeSummaryBinding
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryHorizontalListUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import java.util.Calendar
import kotlin.math.max

/**
 * The listener is handed to every view holder and every horizontal adapter; when it is null,
 * clicks only update local UI.
 */
class NewArrivalHomeSummaryAdapter(
    private val readInfoProvider: ReadInfoProvider,
    private var conditions: MutableList<SavedSearchConditionsModel> = mutableListOf(),
    private var homes: List<List<HomeInfoParent>> = mutableListOf(),
    private val listener: ClickListener?
) :
    PagingDataAdapter<List<HomeInfoParent>, RecyclerView.ViewHolder>(HomesDiffCallback()) {

    companion object {
        private const val TAG = "NewArrivalHomeSummaryAdapter"
    }

    /**
     * Stays null until the first onCreateViewHolder, so updateHiddenHomeModelList refreshes
     * nothing before any row has been created.
     */
    private var context: Context? = null
    /**
     * Only the Error case matters during bind: it picks the error empty view instead of the
     * no-items one for rows with no homes.
     */
    private var state: NewArrivalHomeSummaryUiState = NewArrivalHomeSummaryUiState.Loading
    /**
     * Keyed by conditionId and read each time that condition's row binds, so a saved position
     * survives row recycling.
     */
    private val scrollPosition: MutableMap<String, Int> = mutableMapOf()
    private var hiddenHomeModelList: List<HiddenHomeModel> = emptyList()
    private var favoriteHomeInfoList: List<String> = emptyList()
    /**
     * Holds the most recent horizontal adapter per condition; rebinding a row overwrites its
     * entry.
     */
    private val horizontalListAdapterMap: MutableMap<String, NewArrivalHomeSummaryHorizontalListAdapter?> =
        mutableMapOf()

    fun replaceCondition(
        condition: SavedSearchConditionsModel,
        position: Int
    ) {
        // Inserting and then removing the shifted old element replaces it in place. For example,
        // with position 2, the add moves the old item to index 3, which removeAt(3) drops. The
        // position must be an existing index, or removeAt goes out of range.
        conditions.add(position, condition)
        conditions.removeAt(position + 1)
        notifyItemChanged(position)
    }

    fun setConditions(conditions: List<SavedSearchConditionsModel>) {
        // Copied into a new mutable list so replaceCondition does not change the caller's list;
        // there is no notify, so rows update on their next bind.
        this.conditions = conditions.toMutableList()
    }

    fun getHomes(position: Int): List<HomeInfoParent>? {
        // As a PagingDataAdapter item lookup, this can trigger page loading and is null for a
        // not-yet-loaded placeholder.
        return getItem(position)
    }

    fun setUiState(state: NewArrivalHomeSummaryUiState) {
        this.state = state
        // Rebinds every row, because each empty row's look depends on this state.
        notifyDataSetChanged()
    }

    fun setScrollPosition(conditionId: String, position: Int) {
        scrollPosition[conditionId] = position
    }

    fun updateHiddenHomeModelList(hiddenHomeModelList: List<HiddenHomeModel>) {
        this.hiddenHomeModelList = hiddenHomeModelList
        // Refreshes only the row whose conditionId equals the id stored in PreferenceUtil; other
        // rows keep their old filtering until they rebind.
        val position = context?.run {
            conditions.withIndex().find {
                it.value.conditionId == PreferenceUtil.getConditionId(this)
            }?.index
        }
        position?.run {
            notifyItemChanged(position)
        }
    }

    fun updateFavoriteHomeInfoList(favoriteHomeInfoList: List<String>) {
        this.favoriteHomeInfoList = favoriteHomeInfoList
        // Updates visible horizontal lists without rebinding; later binds read the stored list
        // through addIsFavoriteToHomeInfo.
        horizontalListAdapterMap.forEach { (conditionId, adapter) ->
            adapter?.updateFavoriteButtonState(favoriteHomeInfoList)
        }
    }

    inner class NewArrivalHomeSummarySearchConditionItemViewHolder(
        private val context: Context,
        private val binding: ItemNewArrivalHomeSummaryBinding,
        private val listener: ClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(condition: SavedSearchConditionsModel, homes: List<HomeInfoParent>?) {
            // The position is captured once for the horizontal adapter, while the click handlers
            // below read layoutPosition when clicked, so they follow row moves.
            val position = layoutPosition
            // Starts empty; homes arrive through setData only when the filtered list is non-empty.
            val adapter = NewArrivalHomeSummaryHorizontalListAdapter(
                position, readInfoProvider, emptyList(), Calendar.getInstance(),
                condition, layoutManager, listener
            )
            horizontalListAdapterMap[condition.conditionId] = adapter

            // 部屋概要
            binding.conditionTitle.text = condition.searchConditionDisplay.toStringSummaryTitle()
            binding.conditionSubtitle.text = condition.searchConditionDisplay.toStringSummarySubtitle()
            // A null count is shown as 0.
            binding.newArrivalCount.text = condition.newArrivalsCount.run {
                this ?: 0
            }.toString()
            val notificationImageView = binding.notificationIcon
            setNotificationIcon(notificationImageView, condition.isArrivedNewPush)
            binding.newArrivalCount.visibility = View.GONE

            // クリックリスナを設定
            binding.conditionTitle.setOnClickListener {
                this.listener?.onClickTitle(condition, layoutPosition)
            }
            binding.notificationIcon.setOnClickListener {
                // Flips the model in place and redraws the icon at once, then tells the listener.
                condition.isArrivedNewPush = !condition.isArrivedNewPush
                setNotificationIcon(it as ImageView, condition.isArrivedNewPush)
                this.listener?.onClickNotification(condition, layoutPosition)
            }
            binding.emptyView.setOnClickDeleteConditionListener {
                this.listener?.onClickDeleteCondition(condition, layoutPosition)
            }
            binding.showAll.setOnClickListener {
                this.listener?.onClickShowAll(condition)
                TreasureDataUtil.getTreasureData(context).sendTDEventNew(
                    269,
                    "action",
                    "新着物件操作",
                    "すべて表示",
                    condition.conditionId,
                    "新着概要画面",
                    null,
                    null,
                    null
                )
            }

            // 部屋一覧
            while (binding.recyclerView.itemDecorationCount > 0) {
                binding.recyclerView.removeItemDecorationAt(0)
            }
            binding.recyclerView.addItemDecoration(itemDecoration)
            // The layout manager belongs to this holder and is reused across binds.
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            // 画面遷移時にRVのscrollPositionをセット
            scrollPosition[condition.conditionId]?.let {
                // After coming back from hiding a home, the flag is cleared and the list scrolls
                // two items back, never before index 1. For example, saved 5 gives 3, and saved 0
                // or 2 gives 1.
                if (PreferenceUtil.getCameBackWithHidingHome(context)) {
                    PreferenceUtil.setCameBackWithHidingHome(context, false)
                    binding.recyclerView.scrollToPosition(
                        max(1, it - 2)
                    )
                } else {
                    binding.recyclerView.scrollToPosition(it)
                }
            }

            // [非表示物件]を除いた結果をセット
            val list = addIsFavoriteToHomeInfo(removeHomesEqualToHiddenHome(homes))
            when {
                list.isNullOrEmpty() -> {
                    val state =
                        if (this@NewArrivalHomeSummaryAdapter.state is NewArrivalHomeSummaryUiState.Error) {
                            NewArrivalHomeSummaryHorizontalListUiState.Error
                        } else {
                            NewArrivalHomeSummaryHorizontalListUiState.AnyItems
                        }
                    binding.showAll.visibility = View.GONE
                    binding.emptyView.run {
                        setState(state)

                        binding.emptyView.visibility = View.VISIBLE
                    }
                    binding.recyclerView.visibility = View.GONE
                }
                else -> {
                    binding.showAll.visibility = View.VISIBLE
                    binding.emptyView.run {
                        setState(NewArrivalHomeSummaryHorizontalListUiState.SomeItems)

                        binding.emptyView.visibility = View.GONE
                    }
                    binding.recyclerView.visibility = View.VISIBLE

                    adapter.setData(list)
                }
            }
        }

        /**
         * Both are created with the holder, before any bind, and shared by all its binds.
         */
        private val itemDecoration = NewArrivalItemDecoration(context)
        private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        /**
         * 引数で渡される間取り図リストから非表示のエントリを除外して返す
         *
         * @param homes 間取り図のリスト
         * @return 非表示エントリが除外されたリスト
         */
        private fun removeHomesEqualToHiddenHome(homes: List<HomeInfoParent>?): List<HomeInfoParent> {
            if (homes.isNullOrEmpty()) {
                return emptyList()
            }
            // Homes are matched to hidden entries by groupId.
            val hiddenIds = hiddenHomeModelList.map { it.groupId }
            return homes.filter { !hiddenIds.contains(it.groupId) }
        }

        /**
         * 引数で渡される間取り図リストに各間取図が以前、お気に入り登録されているかどうかのフラグを付与する。
         *
         * @param homes 間取り図のリスト
         * @return お気に入り登録状態が付与されたリスト
         */
        private fun addIsFavoriteToHomeInfo(homes: List<HomeInfoParent>?): List<HomeInfoParent> {
            if (homes.isNullOrEmpty()) {
                return emptyList()
            }
            // Sets the flag on the shared HomeInfoParent objects themselves, matching by psid, and
            // returns the same list.
            homes.forEach { it.homeInfo.isFavorite = favoriteHomeInfoList.contains(it.homeInfo.psid) }
            return homes
        }

        /**
         * 新着お知らせメールの状態に応じてアイコンを変更する
         *
         * @param isEnabled 状態
         */
        private fun setNotificationIcon(imageView: ImageView, isEnabled: Boolean) {
            if (isEnabled) {
                imageView.setImageResource(R.drawable.ic_baseline_notifications)
            } else {
                imageView.setImageResource(R.drawable.ic_baseline_notifications_off)
            }
        }
    }

    /**
     * リスナ
     */
    interface ClickListener {
        /**
         * Only the condition-level callbacks are called in this file; the others are reached
         * through the horizontal adapter that receives the listener.
         */
        fun onClickTitle(condition: SavedSearchConditionsModel, position: Int)
        fun onClickNotification(condition: SavedSearchConditionsModel, position: Int)
        fun onClickDeleteCondition(condition: SavedSearchConditionsModel, position: Int)
        fun onClickHomeCell(homeInfo: HomeInfoParent, conditionId: String, position: Int)
        fun onClickFavoriteButton(homeInfo: HomeInfoParent, conditionId: String, position: Int)
        fun onBindFirstHome(homeInfo: HomeInfoParent, vPosition: Int)
        fun onClickShowAll(condition: SavedSearchConditionsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for updateHiddenHomeModelList, which needs it to read the stored condition id.
        context = parent.context
        return NewArrivalHomeSummarySearchConditionItemViewHolder(
            context = parent.context,
            binding = ItemNewArrivalHomeSummaryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Paged items can outnumber conditions; such positions are left unbound. The cast assumes
        // a single view type.
        if (conditions.size > position) {
            val itemCount = getItem(position)
            val condition = conditions[position]
            (holder as NewArrivalHomeSummarySearchConditionItemViewHolder).bind(condition, itemCount)
        }
    }
}
