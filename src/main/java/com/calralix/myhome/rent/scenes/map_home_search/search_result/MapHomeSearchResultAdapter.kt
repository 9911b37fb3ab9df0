/*
 * Backs the map search result list: each row shows one grouped home, with up to three client logos
 * from its children, a favorite button, an inquiry button and a hidden-home cell. The adapter
 * keeps the item list, the click callbacks and the mail icon flag; the inner view holder reads
 * those fields when a tap happens, so the setters may be called after rows are bound. Row flow:
 * onBindViewHolder calls bind, which sets up the home cell, picks the hidden or normal layout,
 * fills the logo group and looks up the inquiry views; the mail icon flag is then applied. On a
 * hidden home, the redisplay button cross-fades the normal content back in, notifies the weakly
 * held listener and sends tracking events.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ListviewItemHomeBinding
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.HiddenHomeCellSearchResultView
import com.squareup.picasso.Picasso
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * The hidden cell listener is held through a WeakReference, so the redisplay callbacks are skipped
 * once its target has been collected; the favorite listener is held strongly and passed to every
 * holder.
 */
class MapHomeSearchResultAdapter(
    private var items: List<HomeInfoParent>,
    private val readInfoProvider: ReadInfoProvider,
    private val onClickHiddenHomeCellListener: WeakReference<OnClickHiddenHomeCellListener>,
    private val onClickFavoriteButtonListener: OnClickFavoriteButtonListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called on a card tap, after the item's psid has been marked read.
     */
    private var itemClickListener: ((HomeInfoParent) -> Unit)? = null

    /**
     * Called when the row's logo group is tapped; that group is only visible when at least one
     * child has a logo.
     */
    private var childItemClickListener: ((HomeInfoParent) -> Unit)? = null

    private var groupImagesClickListener: ((HomeInfoParent) -> Unit)? = null

    private var onClickCardInquiryButtonListener: OnClickCardInquiryButtonListener? = null

    /**
     * Read on every bind; changing it does not redraw rows already on screen.
     */
    private var shouldMailIconDisplay = false

    /**
     * viewType is ignored, because every row uses the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("onCreateViewHolder が呼ばれました")
        val view =
            ListviewItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MapHomeSearchResultItemViewHolder(
            parent.context,
            view,
            readInfoProvider,
            onClickHiddenHomeCellListener,
            onClickFavoriteButtonListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        val holderMapHomeSearchResult = holder as MapHomeSearchResultItemViewHolder
        holderMapHomeSearchResult.bind(items[position])
        // This must run after bind, because bind is where setOrganizedContent assigns
        // inquiryButtonMailIcon; on a holder's first bind that field is still null before then.
        if (shouldMailIconDisplay) {
            holderMapHomeSearchResult.inquiryButtonMailIcon?.setVisibility(View.VISIBLE)
        } else {
            holderMapHomeSearchResult.inquiryButtonMailIcon?.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The given list reference is kept as is, and notifyDataSetChanged rebinds every visible row.
     */
    fun updateHomes(items: List<HomeInfoParent>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (HomeInfoParent) -> Unit) {
        this.itemClickListener = listener
    }

    fun setOnChildClickListener(listener: (HomeInfoParent) -> Unit) {
        this.childItemClickListener = listener
    }

    fun setOnGroupImagesClickListener(listener: (HomeInfoParent) -> Unit) {
        this.groupImagesClickListener = listener
    }

    /**
     * Passing null turns the inquiry tap into a no-op, because the listener field is read at click
     * time.
     */
    fun setOnClickCardInquiryButtonListener(listener: OnClickCardInquiryButtonListener?) {
        onClickCardInquiryButtonListener = listener
    }

    /**
     * Only sets the flag, with no notify; call it before updateHomes, or rebind the rows, for it
     * to show.
     */
    fun setCardInquiryButtonMailIconVisibility(shouldDisplay: Boolean) {
        Timber.i("shouldDisplayMailIcon: %s", shouldDisplay.toString())
        shouldMailIconDisplay = shouldDisplay
    }

    companion object {
        /**
         * Used as minimum logo counts: a list size of at least 2 fills the second slot, and at
         * least 3 fills the third.
         */
        private const val LOGO_POSITION_SECOND = 2
        private const val LOGO_POSITION_THIRD = 3
    }

    /**
     * Inner, so that click handlers reach the adapter's current listener fields instead of copies
     * taken at creation.
     */
    inner class MapHomeSearchResultItemViewHolder(
        val context: Context,
        private val binding: ListviewItemHomeBinding,
        private val readInfoProvider: ReadInfoProvider,
        private val onClickHiddenHomeCellListener: WeakReference<OnClickHiddenHomeCellListener>,
        private val onClickFavoriteButtonListener: OnClickFavoriteButtonListener,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Created on first use, which in this holder is a redisplay tap.
         */
        private val treasureData: TreasureDataUtil by lazy {
            TreasureDataUtil.getTreasureData(context)
        }

        private var inquiryButton: LinearLayout? = null

        var inquiryButtonMailIcon: ImageView? = null

        init {
            binding.apply {
                // Runs once per holder, before any bind.
                homeInfoCell.createHomeInfo("0", false, false, false, false)
            }
        }

        /**
         * Holders are recycled, so every listener and visibility is set again on each bind, and
         * the hidden cell's own click listener is cleared.
         */
        fun bind(homeInfo: HomeInfoParent) {
            binding.apply {
                homeInfoCell.setHomeInfo(homeInfo.homeInfo, false)
                homeInfoCell.setCallback(onClickFavoriteButtonListener)
                // The unread badge is driven by the psid's read state as it is at bind time.
                homeInfoCell.setVisibilityOfUnreadBudge(readInfoProvider.isRead(homeInfo.psid))
                // Marking the item read does not refresh the badge; the new state shows on the
                // next bind.
                cardView.setOnClickListener {
                    readInfoProvider.setRead(homeInfo.psid)
                    itemClickListener?.invoke(homeInfo)
                }

                hiddenHomeCell.setLayout(false)
                hiddenHomeCell.setHomeInfo(homeInfo.homeInfo)
                hiddenHomeCell.setOnClickListener(null)

                // When isHidden is set, only the hidden cell shows; otherwise only the main
                // container shows.
                switchHiddenState(homeInfo.homeInfo.isHidden)
                // The redisplay button is wired only when the container's first child is a
                // HiddenHomeCellSearchResultView.
                val hiddenHomeCellView =
                    binding.hiddenHomeCell.hiddenHomeContainer?.getChildAt(0) as? HiddenHomeCellSearchResultView

                if (hiddenHomeCellView != null) {
                    // The listener removes itself after the first tap, so further taps during the
                    // animation do not restart it; the next bind sets it again.
                    hiddenHomeCellView.redisplayButton!!.setOnClickListener {
                        setRedisplayAnimation(binding, homeInfo.homeInfo)
                        it.setOnClickListener(null)
                    }
                }
                // Also assigns the inquiry views and their click handler, which onBindViewHolder
                // relies on.
                setOrganizedContent(homeInfo)

                binding.homeInfoCell.displayPlanInteriorHomeImage()
                val gathredImageButtonView =
                    binding.homeInfoCell.findViewById<AppCompatImageView>(R.id.gatheredImageButton)

                // Forwards the whole grouped item when the card's gathered-image button is tapped.
                gathredImageButtonView?.setOnClickListener {
                    groupImagesClickListener?.invoke(homeInfo)
                }
            }
        }

        // Shows up to three distinct client logos of the grouped homes
        private fun setOrganizedContent(homeInfo: HomeInfoParent) {
            // toSet keeps first-seen order, so logos ["a","b","a","c","d"] become
            // ["a","b","c","d"], and only the first three are shown. A child without a
            // clientLogoURL is skipped.
            val imageUrl: List<String> = homeInfo.childHomeInfo
                .mapNotNull { it.clientLogoURL }
                .toSet().toList()
            // With no logos, the whole group block is hidden.
            if (imageUrl.size < 1) {
                binding.groupList.organizedGroupConstraint.visibility = View.GONE
            } else {
                binding.groupList.organizedGroupConstraint.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(imageUrl[0])) {
                    // Clearing the bitmap first keeps a recycled row from briefly showing the
                    // previous item's logo while Picasso loads.
                    binding.groupList.imageViewIP1.setImageBitmap(null)
                    Picasso.get().load(imageUrl[0])
                        .into(binding.groupList.imageViewIP1)

                }
                // Example: with 2 logos, slot 2 is loaded and shown and slot 3 is set to GONE;
                // with 1 logo, slots 2 and 3 are both set to GONE. Slot 1's visibility is never
                // changed here.
                if (imageUrl.size >= LOGO_POSITION_SECOND) {
                    if (!TextUtils.isEmpty(imageUrl[1])) {
                        binding.groupList.imageViewIP2.setImageBitmap(null)
                        Picasso.get().load(imageUrl[1])
                            .into(binding.groupList.imageViewIP2)

                        binding.groupList.imageViewIP2.visibility = View.VISIBLE
                    }
                    if (imageUrl.size >= LOGO_POSITION_THIRD) {
                        if (!TextUtils.isEmpty(imageUrl[2])) {
                            binding.groupList.imageViewIP3.setImageBitmap(null)
                            Picasso.get().load(imageUrl[2])
                                .into(binding.groupList.imageViewIP3)

                            binding.groupList.imageViewIP3.visibility = View.VISIBLE
                        }
                    } else {
                        binding.groupList.imageViewIP3.visibility = View.GONE
                    }

                } else {
                    binding.groupList.imageViewIP2.visibility = View.GONE
                    binding.groupList.imageViewIP3.visibility = View.GONE
                }
                binding.groupList.organizedGroupConstraint.setOnClickListener {
                    childItemClickListener?.invoke(homeInfo)
                }
            }

            // Both inquiry views are looked up for every item, with or without logos.
            inquiryButton = binding.homeInfoCell.findViewById(R.id.cardInquiryButton)

            inquiryButtonMailIcon =
                binding.homeInfoCell.findViewById(R.id.card_inquiry_button_mail_icon)

            setUpShowInquiryButton(this, homeInfo.homeInfo)
        }

        /**
         * Keeps exactly one of the hidden cell and the main container visible.
         */
        private fun switchHiddenState(shouldBeHidden: Boolean) {
            if (shouldBeHidden) {
                binding.hiddenHomeCell.visibility = View.VISIBLE
                binding.layoutHomeMainContainer.visibility = View.GONE
            } else {
                binding.hiddenHomeCell.visibility = View.GONE
                binding.layoutHomeMainContainer.visibility = View.VISIBLE
            }
        }

        /**
         * The caller always passes this, and the holder's own inquiryButton is used; the listener
         * is looked up when the button is tapped.
         */
        private fun setUpShowInquiryButton(
            holder: MapHomeSearchResultItemViewHolder,
            homeInfo: HomeInfo
        ) {
            Timber.d("setupShowInquiryButton")
            holder.inquiryButton?.setOnClickListener {
                Timber.d("onClick")
                onClickCardInquiryButtonListener?.onClickCardInquiryButton(homeInfo)
            }
        }

        /**
         * Cross-fades from the hidden cell back to the normal content; the listener is taken from
         * the weak reference once, when the tap happens.
         */
        private fun setRedisplayAnimation(binding: ListviewItemHomeBinding, homeInfo: HomeInfo) {
            val listener = onClickHiddenHomeCellListener.get()
            val fadeInAnimation = AnimationUtils.loadAnimation(
                binding.root.context,
                R.anim.show_home_info_cell_animation
            )
            val fadeOutAnimation = AnimationUtils.loadAnimation(
                binding.root.context,
                R.anim.hide_hidden_home_info_cell_animation
            )
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                // The listener hears about the redisplay, with the home's groupID, as soon as the
                // fade-out starts, not when it ends.
                override fun onAnimationStart(animation: Animation) {
                    listener?.showMessage()
                    listener?.onAnimationEndRedisplay(homeInfo.groupID)
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The hidden cell becomes GONE only after its fade-out finishes, so it stays
                    // visible while it animates.
                    binding.hiddenHomeCell.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            binding.hiddenHomeCell.startAnimation(fadeOutAnimation)
            // The main container is made visible before its fade-in starts, so both animations run
            // together.
            binding.layoutHomeMainContainer.visibility = View.VISIBLE
            binding.layoutHomeMainContainer.startAnimation(fadeInAnimation)

            // Tracking is sent right away, without waiting for the animations to finish.
            treasureData.sendTDEventNew(
                239L,
                "action",
                "物件非表示",
                "再表示",
                null,
                "地図検索画面",
                homeInfo.psid,
                homeInfo.groupID,
                ""
            )
            treasureData.sendTDHiddenHomeInfo(
                false,
                false,
                null,
                homeInfo
            )
        }

    }
}
