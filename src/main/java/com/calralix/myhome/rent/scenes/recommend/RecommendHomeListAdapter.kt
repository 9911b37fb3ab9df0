/*
 * Shows rental home cards from a HomeInfoProviderIF in a RecyclerView, with one footer row after
 * the homes whenever the provider has any. setProvider or updateHomeInfoList changes the data and
 * triggers a full rebind. getItemCount and getItemViewType then decide which rows are homes and
 * whether the last row is a load-more footer or an empty footer. onCreateViewHolder picks the
 * module or cell layout and first runs createItemView, which fills the shared location and
 * modelOptions fields. onBindViewHolder then fills each card through setHomeContent and reads
 * those fields again. Binding the load-more footer asks the fragment for the next page at once, so
 * scrolling to the end pages in more homes.
 */
package com.calralix.myhome.rent.scenes.recommend

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.AreaStation
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewLabelModel
import com.calralix.myhome.rent.model.NewLabelType
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeInfoProviderIF
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.HiddenHomeCellSearchResultView
import com.calralix.myhome.rent.view.HiddenHomeInfoCellView
import com.calralix.myhome.rent.view.HomeInfoCellView
import com.calralix.myhome.rent.view.HomeInfoModuleView
import com.squareup.picasso.Picasso

import java.util.Calendar

import kotlinx.serialization.ExperimentalSerializationApi

import timber.log.Timber

/**
 * A null searchOptions puts the adapter in the mode that reads the saved current search options
 * and may use the module layout. A non-null value always gives the cell layout and its own station
 * list.
 */
@ExperimentalSerializationApi
class RecommendHomeListAdapter(
    val context: Context,
    val fragment: RecommendHomeListFragment,
    private val onClickHiddenHomeCellListener: OnClickHiddenHomeCellListener,
    private val onClickFavoriteButtonListener: OnClickFavoriteButtonListener,
    private val searchOptions: HomeSearchOptions? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ディープリンク経由の検索か
    private var isDeeplinkSearch: Boolean = false

    /**
     * Stays null until setProvider is called, and getItemCount returns 0 while it is null.
     * getHomeInfos, updateHomeInfoList and hasNextPage dereference it with !!, so they throw if
     * called before a provider is set.
     */
    private var homeInfoProvider: HomeInfoProviderIF? = null
    private var onClickHomeInfoCellListener: OnClickHomeInfoCellListener? = null
    private var onClickGroupListener: OnClickGroupListener? = null
    private var onClickCardInquiryButtonListener: OnClickCardInquiryButtonListener? = null
    private var onClickChildListener: OnClickChildListener? = null
    /**
     * Filled only by createItemView when mSearchOptions is null, and passed to the module view's
     * setLocationInfo while binding.
     */
    private var modelOptions: HomeSearchOptions? = null
    /**
     * Read on every bind. Setting it does not notify the adapter, so only rows bound afterwards
     * change.
     */
    private var shouldMailIconDisplay = false
    /**
     * Starts equal to searchOptions and nothing here reassigns it. onCreateViewHolder tests
     * searchOptions, while createItemView and setHomeContent test this field.
     */
    private var mSearchOptions: HomeSearchOptions? = searchOptions
    /**
     * Set by createItemView to the location search value of the first station. It keeps its
     * previous value when the station list is empty. It is handed to each new view holder and to
     * the module view on bind.
     */
    var location: String? = null

    private var areaStations: List<AreaStation> = emptyList()
    var selectedPosition = 0

    private val readInfoProvider by lazy { ReadInfoProvider.getSharedProvider(context) }

    private val homeSearchOptionsProvider by lazy {
        HomeSearchOptionsProvider.getSharedProvider(
            context
        )
    }

    private val inflater by lazy { LayoutInflater.from(context) }
    private val treasureData by lazy { TreasureDataUtil.getTreasureData(context) }

    /**
     * Read only when a view holder is constructed, so holders that already exist keep the flag
     * they were created with.
     */
    fun setDeeplinkSearch(deeplinkSearch: Boolean) {
        this.isDeeplinkSearch = deeplinkSearch
    }

    /**
     * Replaces the data source and rebinds every row, because counts, footer type and content all
     * come from the provider.
     */
    fun setProvider(provider: HomeInfoProviderIF?) {
        homeInfoProvider = provider
        notifyDataSetChanged()
    }

    fun setOnClickHomeInfoCellListener(listener: OnClickHomeInfoCellListener?) {
        onClickHomeInfoCellListener = listener
    }

    fun setOnClickGroupListener(listener: OnClickGroupListener?) {
        onClickGroupListener = listener
    }

    fun setOnClickCardInquiryButtonListener(listener: OnClickCardInquiryButtonListener?) {
        this.onClickCardInquiryButtonListener = listener
    }

    fun setOnClickChildListener(listener: OnClickChildListener?) {
        onClickChildListener = listener
    }

    /**
     * Indexes into the de-duplicated client logo list; the three values match the three logo image
     * slots.
     */
    companion object {
        private const val FIRST_POSITION = 0
        private const val SECOND_POSITION = 1
        private const val THIRD_POSITION = 2
    }


    /**
     * ViewType.fromValue returns null for an unknown value, and the else branch treats that as a
     * home row. createItemView runs before the holder is built, so the location passed to the
     * constructor is current.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder viewType:%s", viewType)

        return when (ViewType.fromValue(viewType)) {
            ViewType.LOAD_MORE -> {
                val view = inflater.inflate(R.layout.listview_footer, parent, false)
                FooterViewHolder(
                    view
                )
            }
            ViewType.EMPTY_FOOTER -> {
                val view = inflater.inflate(R.layout.listview_footer_empty, parent, false)
                FooterEmptyViewHolder(
                    view
                )
            }
            else -> {
                // The module preference is read when the holder is created, and the holder keeps
                // that layout for its whole life. Example: searchOptions null with the preference
                // on inflates item_module_home. Any other combination inflates listview_item_home.
                val isModuleConfigState = PreferenceUtil.getModuleState(context)
                createItemView()
                val view =
                    if (searchOptions == null && isModuleConfigState) inflater.inflate(R.layout.item_module_home,
                        parent,
                        false) else inflater.inflate(R.layout.listview_item_home, parent, false)
                RecommendHomeInfoViewHolder(
                    view,
                    this.isDeeplinkSearch,
                    location,
                    onClickFavoriteButtonListener
                )
            }
        }
    }

    /**
     * Footer holders get no data. Every other holder is a RecommendHomeInfoViewHolder, since
     * onCreateViewHolder creates only these three kinds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder  position:%s", position)

        if (holder is FooterViewHolder) {
            // Binding the footer requests the next page immediately, so the request fires as soon
            // as the footer scrolls into view. The click listener lets the user ask again.
            holder.content.setOnClickListener { fragment.onLoadMore() }
            fragment.onLoadMore()
        } else if (holder is FooterEmptyViewHolder) {
            Timber.d("FooterEmptyViewHolder")
        } else {
            val viewHolder = holder as RecommendHomeInfoViewHolder
            // A fresh listener is made on each bind, so it carries the position this holder was
            // last bound to.
            val listener = HomeInfoCellClickListener(onClickHomeInfoCellListener)
            listener.setPosition(position)

            val contentView = viewHolder.contentView
            // Reaching this line needs itemCount above 0, which in turn needs a non-null provider.
            val data = homeInfoProvider!!.getHomeInfo(position)
            setHomeContent(viewHolder, position, contentView, data)

            // This runs after setHomeContent and overrides the visibility it set. For an expired
            // home that is not hidden, setHomeContent hides the main view, this call shows it
            // again, and the next check hides it once more.
            switchHiddenState(viewHolder, data.getIsHidden())
            if (data.isExpired) {
                viewHolder.viewMain.visibility = View.GONE
            }

            // Expired homes are not clickable. The listener is cleared explicitly because recycled
            // views may still hold one from an earlier home.
            if (!data.isExpired) {
                contentView.setOnClickListener(listener)
            } else {
                contentView.setOnClickListener(null)
            }

            // The mail icon exists only inside the cell view, so module layout holders skip this
            // through the safe call.
            if (shouldMailIconDisplay) {
                viewHolder.inquiryButtonMailIcon?.visibility = View.VISIBLE
            } else {
                viewHolder.inquiryButtonMailIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * The id is just the position, or 0 when there is no provider.
     */
    override fun getItemId(position: Int): Long {
        return if (homeInfoProvider != null) {
            position.toLong()
        } else 0
    }

    /**
     * Example: a provider with 20 homes gives 21 rows, and the last row is the footer. A provider
     * with 0 homes gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (homeInfoProvider != null) {
            count = homeInfoProvider!!.getHomeInfoCount()
            // 末尾にフッター分の1行を加える
            if (count != 0) {
                hasNextPage()
                count += 1
            }
        }
        return count
    }

    /**
     * The numbers are the values returned by getItemViewType and later passed back into
     * onCreateViewHolder.
     */
    enum class ViewType(val value: Int) {
        HOME(0),
        LOAD_MORE(1),
        EMPTY_FOOTER(2);

        companion object {
            /**
             * A linear search over the three constants that returns null when no value matches.
             */
            fun fromValue(value: Int): ViewType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Only the last row is a footer. With 20 homes, itemCount is 21 and position 20 is LOAD_MORE
     * if the provider reports a next page, otherwise EMPTY_FOOTER. Positions 0 to 19 are HOME.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 && hasNextPage() -> {
                ViewType.LOAD_MORE.value
            }
            itemCount > 0 && position == itemCount - 1 -> {
                ViewType.EMPTY_FOOTER.value
            }
            else -> {
                ViewType.HOME.value
            }
        }
    }

    /**
     * Throws if no provider has been set.
     */
    fun getHomeInfos(): List<HomeInfo> {
        return homeInfoProvider!!.getHomeInfoList()
    }

    /**
     * Returns null instead of throwing when no provider is set.
     */
    fun getItem(position: Int): HomeInfo? {
        var data: HomeInfo? = null
        if (homeInfoProvider != null) {
            data = homeInfoProvider!!.getHomeInfo(position)
        }
        return data
    }

    /**
     * Requires the provider to implement HomeInfoParentIF; otherwise the cast fails.
     */
    fun getParentItem(position: Int): HomeInfoParent? {
        var data: HomeInfoParent? = null
        if (homeInfoProvider != null) {
            data = (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)
        }
        return data
    }

    /**
     * With no adapter search options, this loads the shared provider's current options into
     * modelOptions and takes location from their first station. With adapter options, it takes
     * location from their first station instead. An empty station list leaves location unchanged.
     */
    private fun createItemView() {
        if (mSearchOptions == null) {
            modelOptions = homeSearchOptionsProvider.currentSearchOptions
            areaStations = modelOptions!!.getStationAllEntity()

            if (areaStations.isNotEmpty()) {
                location = areaStations[0].getLocationSearch()
            }
        } else {
            val stationEntity: MutableList<AreaStation> = mSearchOptions!!.getStationAllEntity()
            if (stationEntity.size != 0) {
                location = stationEntity[0].getLocationSearch()
            }
        }
    }

    /**
     * Asks the provider whether more pages exist, and needs a non-null provider.
     */
    private fun hasNextPage(): Boolean {
        return homeInfoProvider!!.getHomeInfoNextPage()
    }

    /**
     * Fills one card for one position. Expired homes stop early. Other homes get their content,
     * read-state colour, location, group logos, badge, hidden-cell setup and inquiry button, in
     * that order.
     */
    private fun setHomeContent(
        holder: RecommendHomeInfoViewHolder,
        position: Int,
        v: View?,
        data: HomeInfo?,
    ) {
        // A null home leaves the recycled view showing whatever it was last bound to.
        if (data == null) {
            return
        }

        // 物件削除
        if (data.isExpired) {
            // An expired card shows only the expired container with the default selector. The
            // return skips the badge, hidden cell and inquiry button setup.
            holder.viewMain.visibility = View.GONE
            holder.viewExpired.visibility = View.VISIBLE
            v!!.setBackgroundResource(R.drawable.list_selector_home_default)
            return
        }

        holder.viewMain.visibility = View.VISIBLE
        holder.viewExpired.visibility = View.GONE

        // 物件情報を設定
        if (mSearchOptions == null && holder.homeInfoModule != null && PreferenceUtil.getModuleState(
                context)
        ) {
            // The preference is read again here. If it no longer matches the layout chosen at
            // inflation, the other branch runs. Both branches null-check their view.
            holder.homeInfoModule!!.setViewValue(data)
        } else if (holder.homeInfoCell != null) {
            holder.homeInfoCell.setHomeInfo(data, false)
        }
        // Read-state colouring applies only to module layout cards. Example: a PSID marked as read
        // gets the read card colour and the read selector; any other PSID gets the default ones.
        if (holder.homeInfoModule != null) {
            val backgroundResourceId: Int
            if (readInfoProvider.isRead(data.getPSID())) {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context,
                    R.color.search_result_card_read))
                backgroundResourceId = R.drawable.list_selector_home_read
            } else {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context,
                    R.color.card_dialog_background))
                backgroundResourceId = R.drawable.list_selector_home_default
            }
            v!!.setBackgroundResource(backgroundResourceId)
        }

        // Location info depends on the inflated layout. The module uses modelOptions and
        // the cell uses mSearchOptions.
        if (holder.homeInfoModule != null) {
            holder.homeInfoModule?.setLocationInfo(modelOptions, data, location)
        } else {
            holder.homeInfoCell?.setLocationInfo(mSearchOptions, data)
        }

        // グループ化表示
        if (holder.groupList != null) {
            val info: HomeInfoParent =
                (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)
            setOrganizedContent(holder, info)
        }

        // Group tap handling is wired only when the provider can supply parent items.
        if (homeInfoProvider is HomeInfoParentIF) {
            val info: HomeInfoParent =
                (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)
            setupOrganizedView(holder, info)
        }

        // New-arrival badges are used only by the cell layout, and getParentItem needs a
        // HomeInfoParentIF provider.
        if (holder.homeInfoModule == null) setBadgeView(holder, position)
        // 非表示
        if (holder.homeInfoModule == null) {
            // The hidden cell is refreshed on every bind, and its own click listener is cleared so
            // taps fall to the redisplay button only.
            holder.hiddenHomeInfoCell.setHomeInfo(data)
            holder.hiddenHomeInfoCell.setOnClickListener(null)

            // The safe cast gives null when the container is absent or its first child is another
            // type, and then no redisplay handler is set.
            val view =
                (holder.hiddenHomeInfoCell.hiddenHomeContainer?.getChildAt(0)) as? HiddenHomeCellSearchResultView
            if (view != null) {
                // The handler removes itself on first use, so a second tap cannot start the
                // animation and tracking events again.
                view.redisplayButton!!.setOnClickListener {
                    setRedisplayAnimation(holder, data)
                    it.setOnClickListener(null)
                }
            }
        }

        setUpShowInquiryButton(holder, data)

        Timber.v("SearchResultRecyclerAdapter Position:$position")
        Timber.v("SearchResultRecyclerAdapter Address:${data.getAddress()}")
        // Logs the view's hash so that log lines show which recycled view was bound to which
        // position.
        Timber.v("SearchResultRecyclerAdapter View ID:%08X", (v?.hashCode() ?: 0))
    }

    /**
     * The click captures the home from this bind; a later bind replaces the listener.
     */
    private fun setUpShowInquiryButton(holder: RecommendHomeInfoViewHolder, homeInfo: HomeInfo) {
        holder.showInquiryButton?.setOnClickListener {
            onClickCardInquiryButtonListener?.onClickCardInquiryButton(homeInfo)
        }
    }

    /**
     * Exactly one of the hidden cell and the main content is visible after this call.
     */
    private fun switchHiddenState(holder: RecommendHomeInfoViewHolder, isHidden: Boolean) {
        if (isHidden) {
            holder.hiddenHomeInfoCell.visibility = View.VISIBLE
            holder.viewMain.visibility = View.GONE
        } else {
            holder.hiddenHomeInfoCell.visibility = View.GONE
            holder.viewMain.visibility = View.VISIBLE
        }
    }

    /**
     * Cross-fades a hidden card back to normal. The hidden cell animates out and the main content
     * animates in. The listener reports the group id as soon as the hide animation starts, and
     * hides the hidden cell when it ends. Two tracking records are sent afterwards.
     */
    private fun setRedisplayAnimation(holder: RecommendHomeInfoViewHolder, homeInfo: HomeInfo) {
        val showHomeInfoCellFront =
            AnimationUtils.loadAnimation(context, R.anim.show_home_info_cell_animation)
        val hideHiddenHomeInfoCellFront =
            AnimationUtils.loadAnimation(context, R.anim.hide_hidden_home_info_cell_animation)
        hideHiddenHomeInfoCellFront.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                onClickHiddenHomeCellListener.showMessage()
                onClickHiddenHomeCellListener.onAnimationEndRedisplay(homeInfo.getGroupID())
            }

            override fun onAnimationEnd(animation: Animation) {
                holder.hiddenHomeInfoCell.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        holder.hiddenHomeInfoCell.startAnimation(hideHiddenHomeInfoCellFront)
        // The main view is made visible before its show animation starts, so the animation has
        // something visible to run on.
        holder.viewMain.visibility = View.VISIBLE
        holder.viewMain.startAnimation(showHomeInfoCellFront)

        treasureData.sendTDEventNew(239L,
            "action",
            "物件非表示",
            "再表示",
            null,
            "地図検索画面",
            homeInfo.getPSID(),
            homeInfo.getGroupID(),
            ""
        )
        treasureData.sendTDHiddenHomeInfo(false, false, null, homeInfo)
    }

    /**
     * Client logos are de-duplicated in first-seen order and at most three are shown. For example,
     * children with logos A, B, A, C show A, B and C. A child with a null logo URL is skipped.
     */
    private fun setOrganizedContent(holder: RecommendHomeInfoViewHolder, info: HomeInfoParent) {
        val logurls = mutableListOf<String>()

        info.getChildHomeInfo().forEach {
            val clientLogoURL = it.getClientLogoURL()
            if (clientLogoURL != null && !logurls.contains(clientLogoURL)) {
                logurls.add(clientLogoURL)
            }
        }

        if (logurls.size < 1) {
            holder.groupList!!.visibility = View.GONE
        } else {
            holder.groupList!!.visibility = View.VISIBLE
            val url1 = logurls[FIRST_POSITION]
            if (!TextUtils.isEmpty(url1)) {
                // The old bitmap is cleared first because the holder is recycled, so a previous
                // home's logo does not linger while Picasso loads the new one.
                holder.imageViewIPFirst!!.setImageBitmap(null)
                Picasso.get()
                    .load(url1)
                    .into(holder.imageViewIPFirst)
            }
            if (logurls.size >= 2) {
                val url2 = logurls[SECOND_POSITION]
                if (!TextUtils.isEmpty(url2)) {
                    holder.imageViewIPSecond!!.setImageBitmap(null)
                    Picasso.get()
                        .load(url2)
                        .into(holder.imageViewIPSecond)
                    // The second and third slots are made visible only when their URL is
                    // non-empty. The first slot's visibility is never changed here.
                    holder.imageViewIPSecond!!.visibility = View.VISIBLE
                }
                if (logurls.size >= 3) {
                    val url3 = logurls[THIRD_POSITION]
                    if (!TextUtils.isEmpty(url3)) {
                        holder.imageViewIPThird!!.setImageBitmap(null)
                        Picasso.get()
                            .load(url3)
                            .into(holder.imageViewIPThird)
                        holder.imageViewIPThird!!.visibility = View.VISIBLE
                    }
                } else {
                    // Exactly two logos hide the third slot.
                    holder.imageViewIPThird!!.visibility = View.GONE
                }
            } else {
                // A single logo hides both the second and third slots.
                holder.imageViewIPSecond!!.visibility = View.GONE
                holder.imageViewIPThird!!.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the list, possibly null, to the provider and rebinds every row. It throws if no
     * provider is set.
     */
    fun updateHomeInfoList(homeInfoList: List<HomeInfo>?) {
        homeInfoProvider!!.updateHomeInfoList(homeInfoList)
        notifyDataSetChanged()
    }

    /**
     * A missing registration date gives NONE, which hides both badges. NEW shows only the
     * new-arrival badge, and DAYS_AGO shows the day-count badge with labelCount as its text. The
     * !! requires a provider that supplies parent items.
     */
    private fun setBadgeView(holder: RecommendHomeInfoViewHolder, position: Int) {
        val parentItem = getParentItem(position)!!
        val (type, labelCount) = if (parentItem.getRegDate() != null) {
            NewLabelModel.getLabelType(
                now = Calendar.getInstance(),
                regDate = getParentItem(position)!!.getRegDate()
            )
        } else {
            NewLabelModel(NewLabelType.NONE, 0)
        }
        when (type) {
            NewLabelType.NEW -> {
                holder.newArrivalBadge.visibility = View.VISIBLE
                holder.daysAgoBadge.visibility = View.GONE
            }
            NewLabelType.DAYS_AGO -> {
                holder.newArrivalBadge.visibility = View.GONE
                holder.daysAgoBadge.visibility = View.VISIBLE
                holder.daysAgoDay.text = labelCount.toString()
            }
            else -> {
                holder.newArrivalBadge.visibility = View.GONE
                holder.daysAgoBadge.visibility = View.GONE
            }
        }
    }

    private fun setupOrganizedView(holder: RecommendHomeInfoViewHolder, info: HomeInfoParent) {
        val logurls = mutableListOf<String?>()
        val childHomeInfoCount = info.getChildHomeInfo().size

        for (i in 1 until childHomeInfoCount) {
            val clientLogoURL = info.getChildHomeInfo()[i].getClientLogoURL()

            if (!logurls.contains(clientLogoURL)) {
                logurls.add(clientLogoURL)
            }
        }

        // Only cell layout holders get the group tap, which forwards the whole parent item. The !!
        // requires that layout to contain group_list.
        if (holder.homeInfoModule == null) {
            holder.groupList!!.setOnClickListener {
                if (onClickGroupListener != null) {
                    onClickGroupListener!!.onClickGroup(info)
                }
            }
        }
    }

    /**
     * The change appears on rows bound after this call; nothing is refreshed here.
     */
    fun setCardInquiryButtonMailIconVisibility(shouldDisplay: Boolean) {
        Timber.i("shouldDisplayMailIcon: %s", shouldDisplay.toString())
        shouldMailIconDisplay = shouldDisplay
    }

    /**
     * Exposes its root view so onBindViewHolder can attach the load-more click.
     */
    class FooterViewHolder(val content: View) : RecyclerView.ViewHolder(content)

    class FooterEmptyViewHolder(content: View) : RecyclerView.ViewHolder(content)

    /**
     * 物件情報のカードをクリックした際のリスナ
     */
    interface OnClickHomeInfoCellListener {
        fun onClickHomeInfoCell(position: Int)
    }

    /**
     * グループ化された物件のカードをクリックした際のリスナ
     */
    interface OnClickGroupListener {
        fun onClickGroup(info: HomeInfoParent)
    }

    /**
     * グループ化された下層の物件のカードをクリックした際のリスナ
     */
    interface OnClickChildListener {
        fun onClickChild(
            info: HomeInfoParent,
            parentPosition: Int,
            childPosition: Int,
        )
    }

    /**
     * The position is 0 until setPosition is called. With a null listener, taps do nothing.
     */
    class HomeInfoCellClickListener(private val onClickHomeInfoCellListener: OnClickHomeInfoCellListener?) :
        View.OnClickListener {
        private var position: Int = 0

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun onClick(v: View) {
            if (onClickHomeInfoCellListener != null) {
                onClickHomeInfoCellListener.onClickHomeInfoCell(position)
            }
        }
    }

    /**
     * RecommendHomeListAdapter内で使用するViewHolder
     */
    class RecommendHomeInfoViewHolder(
        val contentView: View,
        isDeeplinkSearch: Boolean,
        location: String?,
        onClickFavoriteButtonListener: OnClickFavoriteButtonListener,
    ) :
        RecyclerView.ViewHolder(contentView) {
        /**
         * The !! lookups require both item layouts to contain these ids. Which one of homeInfoCell
         * and homeInfoModule is non-null shows which layout was inflated.
         */
        val viewMain: View = contentView.findViewById<View>(R.id.layoutHomeMainContainer)!!
        val viewExpired: View = contentView.findViewById<View>(R.id.includeExpiredContainer)!!
        val homeInfoCell: HomeInfoCellView? = contentView.findViewById(R.id.home_info_cell)
        val homeInfoModule: HomeInfoModuleView? = contentView.findViewById(R.id.home_info_module)
        val cardView: CardView = contentView.findViewById<CardView>(R.id.card_view)!!
        val hiddenHomeInfoCell: HiddenHomeInfoCellView =
            contentView.findViewById<HiddenHomeInfoCellView>(R.id.hiddenHomeCell)!!
        val groupList: ConstraintLayout? = contentView.findViewById(R.id.group_list)
        var imageViewIPFirst: ImageView? = null
        var imageViewIPSecond: ImageView? = null
        var imageViewIPThird: ImageView? = null
        val newArrivalBadge: ImageView = contentView.findViewById<ImageView>(R.id.newArrivalBadge)!!
        val daysAgoBadge: FrameLayout = contentView.findViewById<FrameLayout>(R.id.daysAgoBadge)!!
        val daysAgoDay: TextView = contentView.findViewById<TextView>(R.id.daysAgoDay)!!
        var showInquiryButton: LinearLayout? = null
        var inquiryButtonMailIcon: ImageView? = null

        /**
         * Runs once per holder. The cell keeps the location and deep-link flag from creation time,
         * even though later binds may see new values of those fields.
         */
        init {
            homeInfoCell?.createHomeInfo(location,
                false,
                isDeeplinkSearch,
                false,
                false)
            homeInfoCell?.setCallback(onClickFavoriteButtonListener)

            homeInfoModule?.setCallback(onClickFavoriteButtonListener)

            hiddenHomeInfoCell.setLayout(false)
            cardView.setUseCompatPadding(true)
            // cardElevation takes a pixel value, so the constant 4 is applied as pixels.
            cardView.cardElevation = CARD_VIEW_ELEVATION.toFloat()
            if (groupList != null) {
                // The logo views are found only inside group_list. Holders without group_list keep
                // them null and never reach setOrganizedContent.
                imageViewIPFirst = groupList.findViewById(R.id.imageViewIP1)
                imageViewIPSecond = groupList.findViewById(R.id.imageViewIP2)
                imageViewIPThird = groupList.findViewById(R.id.imageViewIP3)
            }
            // Both lookups search only inside the cell view, so module layout holders leave them
            // null.
            showInquiryButton = homeInfoCell?.findViewById(R.id.cardInquiryButton)
            inquiryButtonMailIcon = homeInfoCell?.findViewById(R.id.card_inquiry_button_mail_icon)
        }

        companion object {
            private const val CARD_VIEW_ELEVATION = 4
        }
    }
}
