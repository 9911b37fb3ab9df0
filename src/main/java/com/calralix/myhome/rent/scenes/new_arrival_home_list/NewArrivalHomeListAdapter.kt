/*
 * Shows a paged list of homes from a HomeInfoProviderIF as RecyclerView rows, followed by one
 * trailing footer row whenever the list is not empty. The host must call setProvider before rows
 * are bound, and can register listener objects that receive cell, group, logo and inquiry clicks.
 * Each home row is built from the HomeInfo at its position and from the group parent the provider
 * returns for that position, which sets the badges, company logos and hidden or expired state.
 * When the provider reports a next page, binding the footer calls the fragment's onLoadMore, so
 * scrolling to the end pulls the next page. Tapping the redisplay button on a hidden home plays a
 * pair of animations and sends two tracking events.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.AreaStation
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewLabelModel
import com.calralix.myhome.rent.model.NewLabelType
import com.calralix.myhome.rent.provider.FavoriteProvider
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeInfoProviderIF
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.HiddenHomeCellSearchResultView
import com.calralix.myhome.rent.view.HiddenHomeInfoCellView
import com.calralix.myhome.rent.view.HomeInfoCellView
import com.squareup.picasso.Picasso
import java.util.Calendar
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * The searchOptions argument picks both the row layout and where the location string comes from:
 * when it is null, the provider's current search options are used and item_module_home is
 * inflated; otherwise listview_item_home is inflated.
 */
@ExperimentalSerializationApi
class NewArrivalHomeListAdapter(
    val context: Context,
    val fragment: NewArrivalHomeListFragment,
    private val isWideItem: Boolean = true,
    private val onClickHiddenHomeCellListener: OnClickHiddenHomeCellListener,
    private val onClickFavoriteButtonListener: OnClickFavoriteButtonListener,
    private val searchOptions: HomeSearchOptions? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mNewlyArrivalPsidList: ArrayList<String>? = null
    /**
     * Stored by setCardInquiryButtonMailIconVisibility and applied only when a home row is bound,
     * so a change shows once rows are rebound.
     */
    private var shouldMailIconDisplay: Boolean = false

    private var onClickHomeInfoCellListener: OnClickHomeInfoCellListener? = null
    private var onClickChildListener: OnClickChildListener? = null
    private var onClickGroupListener: OnClickGroupListener? = null
    private var onClickGroupImagesListener: OnClickGroupImagesListener? = null
    private var onClickCardInquiryButtonListener: OnClickCardInquiryButtonListener? = null

    private val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(context)
    }
    /**
     * Public, so a host can set it; createItemView overwrites it only when the search options
     * contain at least one station, and otherwise the previous value is kept. Each new holder
     * receives the value current at its creation.
     */
    var location: String? = null
    /**
     * Read only in onCreateViewHolder, so it affects holders created after setDeeplinkSearch and
     * not the ones already on screen.
     */
    private var isDeeplinkSearch = false
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val homeSearchOptionsProvider: HomeSearchOptionsProvider by lazy {
        HomeSearchOptionsProvider.getSharedProvider(context)
    }

    private var favoriteProvider: FavoriteProvider? = null
    private var homeInfoProvider: HomeInfoProviderIF? = null

    /**
     * Filled by createItemView in the branch without constructor search options; the first entry's
     * locationSearch becomes location.
     */
    private var areaStations: List<AreaStation> = emptyList()
    private var modelOptions: HomeSearchOptions? = null
    var selectedPosition = 0

    /**
     * Indices into the de-duplicated logo list built by setOrganizedContent, one for each of the
     * three logo image views.
     */
    companion object {
        private const val FIRST_POSITION = 0
        private const val SECOND_POSITION = 1
        private const val THIRD_POSITION = 2
    }

    fun setDeeplinkSearch(deeplinkSearch: Boolean) {
        this.isDeeplinkSearch = deeplinkSearch
    }


    /**
     * Triggers a full refresh because getItemCount and every row depend on the provider; passing
     * null makes the list empty.
     */
    fun setProvider(homeInfoProvider: HomeInfoProviderIF?) {
        this.homeInfoProvider = homeInfoProvider
        notifyDataSetChanged()
    }

    fun setFavoriteProvider(favoriteProvider: FavoriteProvider?) {
        this.favoriteProvider = favoriteProvider
    }

    fun setOnClickHomeInfoCellListener(listener: OnClickHomeInfoCellListener?) {
        onClickHomeInfoCellListener = listener
    }

    fun setOnClickGroupListener(listener: OnClickGroupListener?) {
        onClickGroupListener = listener
    }

    fun setOnClickChildListener(listener: OnClickChildListener?) {
        onClickChildListener = listener
    }

    fun setOnClickGroupImagesListener(listener: OnClickGroupImagesListener?) {
        onClickGroupImagesListener = listener
    }

    fun setOnClickCardInquiryButtonListener(listener: OnClickCardInquiryButtonListener?) {
        onClickCardInquiryButtonListener = listener
    }


    /**
     * The stable integers are what getItemViewType returns and onCreateViewHolder turns back into
     * a case.
     */
    enum class ViewType(val value: Int) {
        HOME(0),
        LOAD_MORE(1),
        EMPTY_FOOTER(2);

        companion object {
            /**
             * Linear search over all constants; an unknown value returns null, which
             * onCreateViewHolder handles in its else branch as a home row.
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
     * Footer rows get their own holders, and every other view type, including an unknown one, gets
     * a HomeInfoViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder viewType:%s", viewType)
        val viewTypeObject = ViewType.fromValue(viewType)

        return when (viewTypeObject) {
            ViewType.LOAD_MORE -> {
                val contentView =
                    inflater.inflate(R.layout.listview_footer, parent, false)
                FooterViewHolder(contentView)
            }
            ViewType.EMPTY_FOOTER -> {
                val contentView =
                    inflater.inflate(R.layout.listview_footer_empty, parent, false)
                FooterEmptyViewHolder(contentView)
            }
            else -> {
                // Runs before the holder is built so that location, which the holder passes on to
                // its home cell, is current.
                createItemView()
                val contentView: View = if (searchOptions == null) {
                    inflater.inflate(R.layout.item_module_home, parent, false)
                } else {
                    inflater.inflate(R.layout.listview_item_home, parent, false)
                }

                HomeInfoViewHolder(
                    contentView,
                    isDeeplinkSearch,
                    location,
                    isWideItem,
                    onClickFavoriteButtonListener
                )
            }
        }
    }

    /**
     * Footer rows start the next page load, and home rows bind content, hidden state, click
     * handling and the mail icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder  position:%s", position)
        if (holder is FooterViewHolder) {
            val footerItemView: FooterViewHolder = holder
            footerItemView.content.setOnClickListener {
                fragment.onLoadMore()
            }
            // Called on every bind of the load-more footer, not only on a click, so the footer
            // scrolling into view is enough to request the next page; the click listener gives the
            // user a way to retry.
            fragment.onLoadMore()
        } else if (holder is FooterEmptyViewHolder) {
            Timber.d("FooterEmptyViewHolder")
        } else {
            // A new listener per bind holds the position as it was at bind time; the callback gets
            // that position, not the holder's current adapter position.
            val onHomeInfoCellClickListener = HomeInfoCellClickListener(onClickHomeInfoCellListener)
            onHomeInfoCellClickListener.position = position

            val viewHolder = holder as HomeInfoViewHolder
            val v = viewHolder.contentView
            // Requires setProvider to have been called with a non-null provider before any home
            // row binds.
            val home: HomeInfo? = homeInfoProvider!!.getHomeInfo(position)

            setHomeContent(viewHolder, position, v, home)
            // This runs after setHomeContent, so its viewMain visibility overrides the one
            // setHomeContent chose, except that an expired home keeps viewMain hidden. Every
            // HOME position needs a non-null HomeInfo here.
            switchHiddenState(viewHolder, home!!.isHidden)
            if (home.isExpired) {
                viewHolder.viewMain.visibility = View.GONE
            }

            // Expired homes are not clickable, and the listener is cleared so that a recycled view
            // does not keep a listener from an earlier bind.
            if (!home.isExpired) {
                v.setOnClickListener(onHomeInfoCellClickListener)
            } else {
                v.setOnClickListener(null)
            }
            Timber.i("onBindViewHolder: ${viewHolder.inquiryButtonMailIcon != null}")
            // Both branches are needed because holders are recycled; without the GONE branch, an
            // icon shown earlier would stay visible.
            if (shouldMailIconDisplay) {
                viewHolder.inquiryButtonMailIcon?.visibility = View.VISIBLE
            } else {
                viewHolder.inquiryButtonMailIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * Ids are just positions, so they change whenever items are inserted or removed above a row.
     */
    override fun getItemId(position: Int): Long {
        return if (homeInfoProvider !== null) {
            position.toLong()
        } else {
            0
        }
    }

    /**
     * Both branches add one row for the footer; which footer it is gets decided in
     * getItemViewType. For 5 homes the count is 6, and for 0 homes it is 0 with no footer at all.
     */
    override fun getItemCount(): Int {
        return homeInfoProvider?.let {
            val itemCount = it.getHomeInfoCount()

            if (itemCount == 0) {
                0
            } else {
                // If there is a next page, load more

                if (hasNextPage()) {
                    itemCount + 1
                } else {
                    // Static footer
                    itemCount + 1
                }
            }
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // For 5 homes the count is 6, so position 5 is LOAD_MORE when a next page exists and
        // EMPTY_FOOTER otherwise, while positions 0 to 4 are HOME. hasNextPage is checked first
        // and requires a non-null provider.
        return if (position == itemCount - 1 && hasNextPage()) {
            ViewType.LOAD_MORE.value
        } else if (itemCount > 0 && position == itemCount - 1) {
            ViewType.EMPTY_FOOTER.value
        } else {
            ViewType.HOME.value
        }
    }

    /**
     * Returns the provider's own list and needs a provider to be set.
     */
    fun getHomeInfos(): List<HomeInfo> {
        return homeInfoProvider!!.homeInfoList
    }

    fun getItem(position: Int): HomeInfo? {
        return homeInfoProvider?.getHomeInfo(position)
    }

    /**
     * The provider is cast to HomeInfoParentIF, so when it is non-null it must implement that
     * interface. The result is null if there is no provider or if the provider returns null.
     */
    fun getParentItem(position: Int): HomeInfoParent? {
        return if (homeInfoProvider != null) {
            (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)
        } else {
            null
        }
    }

    /**
     * Walks every home index, not the footer row, and skips positions with no parent, so the
     * result can be shorter than the home count.
     */
    fun getAllParentItem(): MutableList<HomeInfoParent> {
        val parentItems = mutableListOf<HomeInfoParent>()
        for (i in 0 until homeInfoProvider!!.getHomeInfoCount()) {
            getParentItem(i)?.let { parentItems.add(it) }
        }
        return parentItems
    }

    /**
     * Derives location from the first station of whichever search options this adapter uses; an
     * empty station list leaves location unchanged.
     */
    private fun createItemView() {
        if (searchOptions == null) {
            modelOptions =
                homeSearchOptionsProvider.currentSearchOptions
            // The current search options must be non-null when this branch runs.
            areaStations = modelOptions!!.stationAllEntity
            if (areaStations.isNotEmpty()) {
                location = areaStations[0].locationSearch
            }
        } else {
            val options = searchOptions
            val listAreaStation = options.stationAllEntity
            val testListStation = listAreaStation.toList()
            if (testListStation.isNotEmpty()) {
                location = testListStation[0].locationSearch
            }
        }
    }


    /**
     * Read on each call, so the footer type follows the provider's current paging state.
     */
    private fun hasNextPage(): Boolean {
        return homeInfoProvider!!.homeInfoNextPage
    }

    /**
     * Fills a non-expired home row; holder views are recycled, so each visibility is set
     * explicitly rather than left at a default.
     */
    private fun setHomeContent(holder: HomeInfoViewHolder, position: Int, v: View?, data: HomeInfo?) {
        // A null home leaves the recycled views exactly as the previous bind left them.
        if (data == null) {
            return
        }
        // An expired home shows only the expired container and skips labels, logos, hidden-cell
        // and button setup.
        if (data.isExpired) {
            holder.viewMain.visibility = View.GONE
            holder.viewExpired.visibility = View.VISIBLE
            v!!.setBackgroundResource(R.drawable.list_selector_home_default)
            return
        }
        holder.viewMain.visibility = View.VISIBLE
        holder.viewExpired.visibility = View.GONE
        holder.homeInfoCell!!.setHomeInfo(data, false)
        // The station and location line is filled only while the stored module state preference is
        // false.
        if (!PreferenceUtil.getModuleState(context)) {
            holder.homeInfoCell!!.setLocationInfo(searchOptions, data)
        }

        // ViewHolderでlistViewが有効な場合はViewHolderのlistが取得できるようにしておく
        if (holder.groupList != null) {
            // Only layouts that contain the group list reach this path, and they also require the
            // provider to implement HomeInfoParentIF.
            val ip = (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)
            setOrganizedContent(holder, ip)
        }

        (homeInfoProvider as? HomeInfoParentIF)?.let {
            // The safe cast skips group click wiring for providers that do not implement
            // HomeInfoParentIF.
            val ip = it.getHomeInfoParent(position)
            setupOrganizedView(holder, ip)
        }

        setUpLabel(holder, position)

        setUpGroupImageButton(holder, position)
        setUpHiddenHomeInfoCell(holder, data)
        setUpShowInquiryButton(holder, data)

        Timber.v("Position:" + position)
        Timber.v("Address:%s", data.address)
        Timber.v("View ID:%08X", if (v != null) v.hashCode() else 0)
    }

    /**
     * Chooses the new badge, the days-ago badge with a count, or neither, from the parent's
     * registration date compared with the current time.
     */
    private fun setUpLabel(holder: HomeInfoViewHolder, position: Int) {
        // Needs a non-null parent for this position; the parent is looked up twice, once for the
        // check and once for the value.
        val newLabel: NewLabelModel = if (getParentItem(position)!!.regDate != null) {
            val currentCalendar = Calendar.getInstance()
            val regDate = getParentItem(position)!!.regDate
            NewLabelModel.getLabelType(currentCalendar, regDate)
        } else {
            NewLabelModel(NewLabelType.NONE, 0)
        }


        // The label model is destructured into its type and the day count; the count is shown only
        // for DAYS_AGO.
        val (newLabelType, daysBetween) = newLabel
        when (newLabelType) {
            NewLabelType.NEW -> {
                holder.newArrivalBadge.visibility = View.VISIBLE
                holder.daysAgoBadge.visibility = View.GONE
            }
            NewLabelType.DAYS_AGO -> {
                holder.newArrivalBadge.visibility = View.GONE
                holder.daysAgoBadge.visibility = View.VISIBLE
                holder.daysAgoDay.text = daysBetween.toString()
            }
            else -> {
                holder.newArrivalBadge.visibility = View.GONE
                holder.daysAgoBadge.visibility = View.GONE
            }
        }
    }

    /**
     * The listener is optional: with no inquiry button in the layout, or no listener set, a tap
     * does nothing.
     */
    private fun setUpShowInquiryButton(holder: HomeInfoViewHolder, homeInfo: HomeInfo) {
        holder.showInquiryButton?.setOnClickListener {
            onClickCardInquiryButtonListener?.onClickCardInquiryButton(homeInfo)
        }

    }

    /**
     * The parent is resolved at bind time and captured by the click listener, so the tap reports
     * the group as it was when bound.
     */
    private fun setUpGroupImageButton(holder: HomeInfoViewHolder, position: Int) {
        val homeInfoParent =
            (homeInfoProvider as HomeInfoParentIF).getHomeInfoParent(position)

        holder.homeInfoCell?.displayPlanInteriorHomeImage()
        holder.groupImageButton?.setOnClickListener {
            onClickGroupImagesListener?.onClickGroupImages(homeInfoParent!!)
        }
    }

    /**
     * Fills the hidden-home cell so it is ready when switchHiddenState shows it.
     */
    private fun setUpHiddenHomeInfoCell(holder: HomeInfoViewHolder, data: HomeInfo) {
        holder.hiddenHomeInfoCell.setHomeInfo(data)
        holder.hiddenHomeInfoCell.setOnClickListener(null)
        // The redisplay button is found as the first child of the hidden cell's container, and
        // only when that child is a HiddenHomeCellSearchResultView.
        val hiddenHomeView =
            holder.hiddenHomeInfoCell.hiddenHomeContainer?.getChildAt(0) as? HiddenHomeCellSearchResultView

        hiddenHomeView?.redisplayButton!!.setOnClickListener { v ->
            setRedisplayAnimation(holder, data)
            // The listener removes itself after the first tap, so repeated taps cannot start the
            // animation and events twice; the next bind sets it again.
            v.setOnClickListener(null)
        }
    }

    /**
     * The two views are always given opposite visibility; onBindViewHolder calls this after
     * setHomeContent so the hidden flag decides viewMain.
     */
    private fun switchHiddenState(holder: HomeInfoViewHolder, isHidden: Boolean) {
        if (isHidden) {
            holder.hiddenHomeInfoCell.visibility = View.VISIBLE
            holder.viewMain.visibility = View.GONE
        } else {
            holder.hiddenHomeInfoCell.visibility = View.GONE
            holder.viewMain.visibility = View.VISIBLE
        }
    }

    /**
     * Fades out the hidden cell and shows the main content at the same time, then reports the
     * redisplay to the tracking service.
     */
    private fun setRedisplayAnimation(holder: HomeInfoViewHolder, homeInfo: HomeInfo) {
        val animationShowHome = AnimationUtils.loadAnimation(
            context,
            R.anim.show_home_info_cell_animation
        )
        val animationHideHidden =
            AnimationUtils.loadAnimation(context, R.anim.hide_hidden_home_info_cell_animation)
        animationHideHidden.setAnimationListener(object : Animation.AnimationListener {
            // The host listener is told at the start of the hide animation, not at its end, and
            // needs a non-null groupID.
            override fun onAnimationStart(animation: Animation) {
                onClickHiddenHomeCellListener.showMessage()
                onClickHiddenHomeCellListener.onAnimationEndRedisplay(homeInfo.groupID!!)
            }

            // The hidden cell is removed from layout only after its hide animation has finished,
            // so the animation stays visible while it plays.
            override fun onAnimationEnd(animation: Animation) {
                holder.hiddenHomeInfoCell.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        holder.hiddenHomeInfoCell.startAnimation(animationHideHidden)
        // Made visible before its animation starts so that the show animation has something to
        // draw.
        holder.viewMain.visibility = View.VISIBLE
        holder.viewMain.startAnimation(animationShowHome)

        //送信TD系
        treasureData.sendTDEventNew(
            239,
            "action",
            "物件非表示",
            "再表示",
            null,
            "地図検索画面",
            homeInfo.getPSID(),
            homeInfo.groupID,
            ""
        )


        // A second tracking call that sends the whole HomeInfo together with its flag arguments.
        treasureData.sendTDHiddenHomeInfo(
            false,
            false,
            null,
            homeInfo
        )
    }

    /**
     * Shows up to three distinct company logos from the group's children in the group list.
     */
    private fun setOrganizedContent(holder: HomeInfoViewHolder, info: HomeInfoParent) {
        val logoImageUrlList: MutableList<String?> = ArrayList()
        val homeInfoArray: MutableList<HomeInfo> = info.childHomeInfo
        for (homeInfo in homeInfoArray) {
            // Logos are de-duplicated, keeping the order in which they first appear. For children
            // with logos a, a and b, the list is [a, b], so the second image is shown and the
            // third is GONE. A null clientLogoURL is skipped.
            if (homeInfo.clientLogoURL != null && !logoImageUrlList.contains(homeInfo.clientLogoURL)) {
                logoImageUrlList.add(homeInfo.clientLogoURL)
            }
        }
        // 画像が1枚も無い場合は群表示を非表示にする
        if (logoImageUrlList.size < 1) {
            // With no logo the whole group list is hidden and the image views are left untouched.
            holder.groupList!!.visibility = View.GONE
            return
        } else {
            holder.groupList!!.visibility = View.VISIBLE
        }
        // The first image view's visibility is never changed here; only the second and third are
        // shown or hidden by count.
        val firstLogoImageUrl = logoImageUrlList[FIRST_POSITION]
        if (!TextUtils.isEmpty(firstLogoImageUrl)) {
            val imageViewIPFirst = holder.imageViewIPFirst
            // Clearing the bitmap first keeps a recycled row from showing the previous home's logo
            // while Picasso loads the new one.
            imageViewIPFirst!!.setImageBitmap(null)
            Picasso.get().load(firstLogoImageUrl)
                .into(imageViewIPFirst)
        }
        // For a list [a, b] the second view shows b and the third is GONE; an empty URL string
        // skips both the load and the visibility change.
        if (logoImageUrlList.size >= 2) {
            val secondLogoImageUrl = logoImageUrlList[SECOND_POSITION]
            if (!TextUtils.isEmpty(secondLogoImageUrl)) {
                val imageViewIPSecond = holder.imageViewIPSecond
                imageViewIPSecond!!.setImageBitmap(null)
                Picasso.get().load(secondLogoImageUrl)
                    .into(imageViewIPSecond)
                imageViewIPSecond.visibility = View.VISIBLE
            }
            if (logoImageUrlList.size >= 3) {
                val thirdLogoImageUrl = logoImageUrlList[THIRD_POSITION]
                if (!TextUtils.isEmpty(thirdLogoImageUrl)) {
                    val imageViewIPThird = holder.imageViewIPThird
                    imageViewIPThird!!.setImageBitmap(null)
                    Picasso.get().load(thirdLogoImageUrl)
                        .into(imageViewIPThird)
                    imageViewIPThird.visibility = View.VISIBLE
                }
            } else {
                holder.imageViewIPThird!!.visibility = View.GONE
            }
        } else {
            holder.imageViewIPSecond!!.visibility = View.GONE
            holder.imageViewIPThird!!.visibility = View.GONE
        }
    }

    /**
     * The provider replaces its list, then the whole adapter refreshes because row count and types
     * may change.
     */
    fun updateHomeInfoList(homeInfoList: List<HomeInfo>) {
        homeInfoProvider!!.updateHomeInfoList(homeInfoList)
        notifyDataSetChanged()
    }


    /**
     * The group list click reports the whole parent group; this needs the holder to have a group
     * list whenever the provider implements HomeInfoParentIF.
     */
    private fun setupOrganizedView(holder: HomeInfoViewHolder, info: HomeInfoParent) {
        val logoImageUrlList: MutableList<String?> = ArrayList()
        val homeInfoArray: MutableList<HomeInfo> = info.childHomeInfo
        val homeInfoSize = homeInfoArray.size
        for (i in 1 until homeInfoSize) {
            val homeInfo = homeInfoArray[i]
            if (!logoImageUrlList.contains(homeInfo.clientLogoURL)) {
                logoImageUrlList.add(homeInfo.clientLogoURL)
            }
        }
        holder.groupList!!.setOnClickListener {
            onClickGroupListener?.onClickGroup(info)
        }
    }

    /**
     * Holds a position that the adapter sets right after creating it and forwards it to the
     * optional listener.
     */
    class HomeInfoCellClickListener(private val onClickHomeInfoCellListener: OnClickHomeInfoCellListener?) : View.OnClickListener {
        var position = 0
        override fun onClick(v: View) {
            onClickHomeInfoCellListener?.onClickHomeInfoCell(position)
        }
    }

    /**
     * Looks up every row view once when the holder is created; views fetched with !! must exist in
     * both home layouts, while the others may be absent.
     */
    class HomeInfoViewHolder(
        val contentView: View,
        isDeeplinkSearch: Boolean,
        location: String?,
        private val isWideItem: Boolean,
        onClickFavoriteButtonListener: OnClickFavoriteButtonListener
    ) : RecyclerView.ViewHolder(contentView) {
        val viewMain: View =
            contentView.findViewById<View>(R.id.layoutHomeMainContainer)!!
        val viewExpired: View =
            contentView.findViewById<View>(R.id.includeExpiredContainer)!!
        val homeInfoCell: HomeInfoCellView?
        val cardView: CardView

        //Hidden
        val hiddenHomeInfoCell: HiddenHomeInfoCellView
        val groupList: ConstraintLayout?
        val newArrivalBadge: ImageView
        val daysAgoBadge: FrameLayout
        val daysAgoDay: TextView

        //mGroupList
        var imageViewIPFirst: ImageView? = null
        var imageViewIPSecond: ImageView? = null
        var imageViewIPThird: ImageView? = null
        var groupImageButton: AppCompatImageView? = null

        //inquery button
        var showInquiryButton: LinearLayout? = null

        //mail icon
        var inquiryButtonMailIcon: ImageView? = null

        companion object {
            private const val CARD_VIEW_ELEVATION = 4
        }

        /**
         * location and isDeeplinkSearch are used only here, so a holder keeps the values it had at
         * creation even after the adapter changes them.
         */
        init {
            homeInfoCell = contentView.findViewById(R.id.home_info_cell)
            cardView = contentView.findViewById<CardView>(R.id.card_view)!!
            hiddenHomeInfoCell = contentView.findViewById<HiddenHomeInfoCellView>(R.id.hiddenHomeCell)!!
            groupList = contentView.findViewById(R.id.group_list)
            newArrivalBadge = contentView.findViewById<ImageView>(R.id.newArrivalBadge)!!
            daysAgoBadge = contentView.findViewById<FrameLayout>(R.id.daysAgoBadge)!!
            daysAgoDay = contentView.findViewById<TextView>(R.id.daysAgoDay)!!

            homeInfoCell?.createHomeInfo(location, false, isDeeplinkSearch, false, false)
            homeInfoCell?.setCallback(onClickFavoriteButtonListener)

            hiddenHomeInfoCell.setLayout(false)

            // The fixed elevation of 4 is applied together with compat padding so that the card
            // has room for its shadow.
            cardView.useCompatPadding = true
            cardView.cardElevation = CARD_VIEW_ELEVATION.toFloat()
            // The logo image views are searched only inside the group list; without one they stay
            // null.
            if (groupList != null) {
                imageViewIPFirst = groupList.findViewById(R.id.imageViewIP1)
                imageViewIPSecond = groupList.findViewById(R.id.imageViewIP2)
                imageViewIPThird = groupList.findViewById(R.id.imageViewIP3)
            }


            // These buttons are looked up inside the home cell, so they are null when the layout
            // has no home cell.
            groupImageButton = homeInfoCell?.findViewById(R.id.gatheredImageButton)

            showInquiryButton = homeInfoCell?.findViewById(R.id.cardInquiryButton)

            inquiryButtonMailIcon = homeInfoCell?.findViewById(R.id.card_inquiry_button_mail_icon)

        }
    }

    /**
     * The load-more footer; its content view receives the click that calls onLoadMore again.
     */
    class FooterViewHolder(val content: View) : RecyclerView.ViewHolder(content)

    class FooterEmptyViewHolder(content: View) : RecyclerView.ViewHolder(content)

    /**
     * Receives the position that was captured when the row was bound.
     */
    interface OnClickHomeInfoCellListener {
        fun onClickHomeInfoCell(position: Int)
    }

    interface OnClickChildListener {
        fun onClickChild(info: HomeInfoParent, parentPosition: Int, childPosition: Int)
    }

    interface OnClickGroupListener {
        fun onClickGroup(info: HomeInfoParent)
    }

    interface OnClickGroupImagesListener {
        fun onClickGroupImages(homeInfoParent: HomeInfoParent)
    }

    fun setNewlyArrivalPsidList(newArrivalList: ArrayList<String>?) {
        mNewlyArrivalPsidList = newArrivalList
    }

    /**
     * Only stores the flag and requests no refresh; the caller must rebind rows for a change to
     * show.
     */
    fun setCardInquiryButtonMailIconVisibility(shouldDisplay: Boolean){
        Timber.i("shouldDisplayMailIcon: %s", shouldDisplay.toString())
        shouldMailIconDisplay = shouldDisplay
    }
}
