/*
 * Feeds the search result RecyclerView from a HomeInfoParentIF provider: optional banner rows come
 * first, then one row per provider home, then one closing row that exists only when there are
 * homes. A provider index is the adapter position minus bannerCount, and bannerCount changes when
 * the deep link home or campaign is set; each of those setters then redraws the whole list. Every
 * tap is handed back to SearchResultFragment. Binding the closing row is what asks the fragment
 * for the next page or tells it the end was reached. The card layout and location search are read
 * when a holder is created, not when it is bound.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ListviewCampaignBinding
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.NewLabelModel
import com.calralix.myhome.rent.model.NewLabelType
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.components.DeferredDeepLinkBannerComposeViewHolder
import com.calralix.myhome.rent.scenes.components.DeferredDeepLinkHomeInfoBannerComposeView
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListAdapter.FooterEmptyViewHolder
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListAdapter.FooterViewHolder
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListAdapter.RecommendHomeInfoViewHolder
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.view.HiddenHomeCellSearchResultView
import com.squareup.picasso.Picasso
import java.util.Calendar
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 物件一覧のアダプター: the deferred deep link home and the campaign banner come first, then one
 * card per building group, then a footer that loads the next page while there is one. The cards
 * use the item layout of the other home lists.
 */
@ExperimentalSerializationApi
class SearchResultRecyclerAdapter(
    private val context: Context,
    private val fragment: SearchResultFragment,
    private val provider: HomeInfoParentIF,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0
    private var isDeeplinkSearch = false
    private var deferredDeepLinkHome: HomeInfoParent? = null
    private var campaign: CampaignModel? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Fetched on first use; the read state it reports drives both the banner's read look and the
     * module card's background.
     */
    private val readInfoProvider by lazy { ReadInfoProvider.getSharedProvider(context) }

    /**
     * Takes effect for cards created afterwards, as the flag goes into the card's holder.
     */
    fun setDeeplinkSearch(deeplinkSearch: Boolean) {
        isDeeplinkSearch = deeplinkSearch
    }

    /**
     * The home a deferred deep link brought in shows as the first row; null removes the row.
     */
    fun setDeferredDeepLinkHome(homeInfoParent: HomeInfoParent?) {
        deferredDeepLinkHome = homeInfoParent
        notifyDataSetChanged()
    }

    fun setCampaign(campaign: CampaignModel?) {
        this.campaign = campaign
        notifyDataSetChanged()
    }

    /**
     * Counts 0, 1 or 2 banner rows. With both set, the deep link home is position 0 and the
     * campaign position 1; with only the campaign, the campaign is position 0.
     */
    private val bannerCount: Int
        get() = (if (deferredDeepLinkHome != null) 1 else 0) + (if (campaign != null) 1 else 0)

    /**
     * Homes plus one footer row when there are homes, after the banner rows.
     */
    override fun getItemCount(): Int {
        // Example: two banners and 10 homes give 2 + 10 + 1 = 13 rows. With no homes only the
        // banner rows remain, and no footer is shown even if a next page exists.
        val count = provider.getHomeInfoCount()
        return bannerCount + if (count != 0) count + 1 else 0
    }

    /**
     * Banner positions are checked first, so with no homes the last row stays a banner, not a
     * footer. With 13 rows, positions 2 to 11 are homes and 12 is the load-more footer while the
     * provider reports a next page, otherwise the empty footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < bannerCount ->
            if (position == 0 && deferredDeepLinkHome != null) TYPE_DEFERRED_DEEP_LINK else TYPE_CAMPAIGN
        position == itemCount - 1 && provider.getHomeInfoNextPage() -> TYPE_LOAD_MORE
        position == itemCount - 1 -> TYPE_FOOTER
        else -> TYPE_HOME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_DEFERRED_DEEP_LINK -> DeferredDeepLinkBannerComposeViewHolder(DeferredDeepLinkHomeInfoBannerComposeView(context))
        TYPE_CAMPAIGN -> CampaignViewHolder(ListviewCampaignBinding.inflate(inflater, parent, false))
        TYPE_LOAD_MORE -> FooterViewHolder(inflater.inflate(R.layout.listview_footer, parent, false))
        TYPE_FOOTER -> FooterEmptyViewHolder(inflater.inflate(R.layout.listview_footer_empty, parent, false))
        else -> {
            // The module layout is used while the module preference is on.
            val layout = if (PreferenceUtil.getModuleState(context)) R.layout.item_module_home else R.layout.listview_item_home
            // The first station entity of the current search options gives the location search for
            // the card; it is null when there are no options or no stations.
            val options = HomeSearchOptionsProvider.getSharedProvider(context).getCurrentSearchOptions()
            RecommendHomeInfoViewHolder(
                inflater.inflate(layout, parent, false),
                isDeeplinkSearch,
                options?.getStationAllEntity()?.firstOrNull()?.getLocationSearch(),
                fragment
            )
        }
    }

    /**
     * Binding the load-more footer starts the next page, so scrolling to the end pages on.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int) {
        when (holder) {
            is DeferredDeepLinkBannerComposeViewHolder -> bindDeferredDeepLinkHome(holder)
            is CampaignViewHolder -> bindCampaign(holder)
            is FooterViewHolder -> {
                // Tapping the footer asks for the page again, in addition to the request made
                // every time the footer is bound.
                holder.content.setOnClickListener { fragment.onLoadMore() }
                fragment.onLoadMore()
            }
            is FooterEmptyViewHolder -> fragment.onOverScroll()
            is RecommendHomeInfoViewHolder -> bindHome(holder, adapterPosition - bannerCount)
        }
    }

    private fun bindDeferredDeepLinkHome(holder: DeferredDeepLinkBannerComposeViewHolder) {
        val info = deferredDeepLinkHome ?: return
        // Favourite and read state are looked up by psid. The two lambdas route the banner's close
        // and favourite taps to the fragment.
        holder.bind(
            info.homeInfo,
            fragment.isFavoriteHome(info.psid),
            readInfoProvider.isRead(info.psid),
            { fragment.onCloseDeferredDeepLinkHome() },
            { fragment.onClickDeferredDeepLinkFavorite(info) }
        )
        holder.setOnClickListener { fragment.onClickDeferredDeepLinkHome(info) }
    }

    private fun bindCampaign(holder: CampaignViewHolder) {
        val banner = campaign ?: return
        // Picasso loads the image asynchronously into the holder's view. The click captures this
        // campaign value, so a new campaign takes effect through the rebind that setCampaign's
        // notifyDataSetChanged causes.
        Picasso.get().load(banner.imageUrl).into(holder.binding.campaignImageView)
        holder.itemView.setOnClickListener { fragment.onClickCampaign(banner) }
    }

    private fun bindHome(holder: RecommendHomeInfoViewHolder, position: Int) {
        // position is the provider index. When there is no home at that index, the views are left
        // as they were.
        val data = provider.getHomeInfo(position) ?: return
        val parent = provider.getHomeInfoParent(position)
        // Expired homes show only the expired view and get no click listeners, logos or badges.
        if (data.isExpired) {
            holder.viewMain.visibility = View.GONE
            holder.viewExpired.visibility = View.VISIBLE
            holder.hiddenHomeInfoCell.visibility = View.GONE
            return
        }
        holder.viewMain.visibility = View.VISIBLE
        holder.viewExpired.visibility = View.GONE
        val homeInfoModule = holder.homeInfoModule
        // A holder with a module view fills that view and sets the read colour. A holder without
        // one uses the classic cell, which shows the new or days-ago badge instead.
        if (homeInfoModule != null) {
            homeInfoModule.setViewValue(data)
            bindHiddenCell(holder, data)
            // Read homes get the read card colour on the module layout.
            holder.contentView.setBackgroundResource(
                if (readInfoProvider.isRead(data.psid)) R.drawable.list_selector_home_read else R.drawable.list_selector_home_default
            )
        } else {
            holder.homeInfoCell?.setHomeInfo(data, false)
            holder.homeInfoCell?.setLocationInfo(null, data)
            setBadge(holder, parent)
            bindHiddenCell(holder, data)
        }
        bindGroup(holder, parent)
        holder.showInquiryButton?.setOnClickListener { fragment.onClickCardInquiryButton(data) }
        // Hidden homes show their hidden cell in place of the card.
        val isHidden = data.isHidden
        // Runs after viewMain was made visible above, so a hidden home ends with only the hidden
        // cell showing. A recycled holder bound to a visible home gets its hidden cell cleared
        // here.
        holder.hiddenHomeInfoCell.visibility = if (isHidden) View.VISIBLE else View.GONE
        if (isHidden) holder.viewMain.visibility = View.GONE
        // The listener passes the provider index captured at bind time, so when rows shift it
        // needs a rebind to stay correct.
        holder.contentView.setOnClickListener { fragment.onClickHomeInfoCell(position) }
    }

    /**
     * Up to three distinct client logos of the group's rooms; tapping them opens the rooms.
     */
    private fun bindGroup(holder: RecommendHomeInfoViewHolder, info: HomeInfoParent) {
        val groupList = holder.groupList ?: return
        // Null and empty URLs are dropped and repeats removed, keeping child order. For example,
        // [a, "", a, b] gives [a, b], so the first two logo views show a and b and the third is
        // hidden.
        val logos = info.childHomeInfo.mapNotNull { it.clientLogoURL }.filter { it.isNotEmpty() }.distinct()
        // With no logos the group row is hidden, though it still receives the click listener
        // below.
        groupList.visibility = if (logos.isEmpty()) View.GONE else View.VISIBLE
        listOf(holder.imageViewIPFirst, holder.imageViewIPSecond, holder.imageViewIPThird).forEachIndexed { i, view ->
            val url = logos.getOrNull(i)
            view?.visibility = if (url != null) View.VISIBLE else View.GONE
            if (url != null && view != null) Picasso.get().load(url).into(view)
        }
        groupList.setOnClickListener { fragment.onClickGroup(info) }
    }

    private fun setBadge(holder: RecommendHomeInfoViewHolder, info: HomeInfoParent) {
        // A null regDate gives no label, which hides both badges; otherwise NewLabelModel compares
        // regDate with the current time to pick the label type.
        val label = info.regDate?.let { NewLabelModel.getLabelType(Calendar.getInstance(), it) }
        holder.newArrivalBadge.visibility = if (label?.labelType == NewLabelType.NEW) View.VISIBLE else View.GONE
        holder.daysAgoBadge.visibility = if (label?.labelType == NewLabelType.DAYS_AGO) View.VISIBLE else View.GONE
        // Only DAYS_AGO sets the day count; for other labels the text keeps its old value but
        // stays hidden.
        if (label?.labelType == NewLabelType.DAYS_AGO) holder.daysAgoDay.text = label.daysAgo.toString()
    }

    /**
     * The redisplay button of a hidden home brings its card back once.
     */
    private fun bindHiddenCell(holder: RecommendHomeInfoViewHolder, homeInfo: HomeInfo) {
        holder.hiddenHomeInfoCell.setHomeInfo(homeInfo)
        // The redisplay button sits in the hidden cell's first child. If that child is not a
        // HiddenHomeCellSearchResultView, no listener is set.
        val view = holder.hiddenHomeInfoCell.hiddenHomeContainer?.getChildAt(0) as? HiddenHomeCellSearchResultView
        view?.redisplayButton?.setOnClickListener {
            // Clearing the listener at once stops a second tap from starting the animations again.
            it.setOnClickListener(null)
            val hide = AnimationUtils.loadAnimation(context, R.anim.hide_hidden_home_info_cell_animation)
            hide.setAnimationListener(object : Animation.AnimationListener {
                // The fragment is told at animation start, not end, so its message and its
                // redisplay handling for the group run while the cell is still fading.
                override fun onAnimationStart(animation: Animation) {
                    fragment.showMessage()
                    fragment.onAnimationEndRedisplay(homeInfo.groupID)
                }

                override fun onAnimationEnd(animation: Animation) {
                    holder.hiddenHomeInfoCell.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // The hide and show animations start together: the hidden cell animates out and goes
            // GONE at the end, while the main view is made visible and animates in.
            holder.hiddenHomeInfoCell.startAnimation(hide)
            holder.viewMain.visibility = View.VISIBLE
            holder.viewMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.show_home_info_cell_animation))
        }
    }

    class CampaignViewHolder(val binding: ListviewCampaignBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * View type values must stay distinct, because getItemViewType and onCreateViewHolder both
         * match on them.
         */
        private const val TYPE_HOME = 0
        private const val TYPE_LOAD_MORE = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_DEFERRED_DEEP_LINK = 3
        private const val TYPE_CAMPAIGN = 4
    }
}
