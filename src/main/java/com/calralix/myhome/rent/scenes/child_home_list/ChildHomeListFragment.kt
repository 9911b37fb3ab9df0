/*
 * Shows the rooms of one HomeInfoParent as a Compose screen inside a fragment. onCreate reads the
 * parent, the result count and two launch flags from the arguments, falls back to the parent the
 * view model saved, and sends a screen event. onCreateView builds the first ChildHomeListState and
 * routes cell taps, favourite taps and attention notices back to this fragment.
 * onSaveInstanceState gives the parent to the view model, which is what that fallback reads back
 * later. A tapped room is marked read and handed to the parent fragment when that fragment
 * implements ShowHomeChildDetailCallback.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeChildDetailCallback
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * 子物件一覧: the rooms of one building, opened from a group of a home list. Its arguments are
 * the master arguments of ChildHomeListPrimaryDetailFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
@ExperimentalSerializationApi
class ChildHomeListFragment : Hilt_ChildHomeListFragment() {

    private val childHomeListViewModel: ChildHomeListViewModel by viewModels()
    private val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    /**
     * Lazy because it needs the activity; the first use is in the initial state or a cell tap.
     */
    private val readProvider by lazy { ReadInfoProvider.getSharedProvider(requireActivity()) }
    private val treasureData by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }
    /**
     * Read once from resources; it picks the title form in getTitle and is also passed into the
     * state.
     */
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    private var homeInfoParent: HomeInfoParent? = null
    /**
     * Stays empty when the argument is missing, so a tablet title becomes "件" alone.
     */
    private var resultCount: String = ""
    private var isSearchActivity = false
    /**
     * Gates the attention dialog in onCreateView; it is false unless the argument sets it.
     */
    private var isBookmarkAttention = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        arguments?.let {
            // BundleCompat gives the typed parcelable read on every API level; a missing key
            // leaves the parent null.
            homeInfoParent = BundleCompat.getParcelable(it, KEY_HOME_INFO_PARENT, HomeInfoParent::class.java)
            resultCount = it.getString(KEY_RESULT_COUNT) ?: ""
            isSearchActivity = it.getBoolean(KEY_SEARCH_ACTIVITY)
            isBookmarkAttention = it.getBoolean(KEY_BOOKMARK_ATTENTION)
        }
        // The parent saved when the screen last went away stands in when no argument carries one.
        if (homeInfoParent == null) {
            homeInfoParent = childHomeListViewModel.loadSavedHomeInfoParent(requireContext())
        }
        // The screen event carries the number of child rooms as text, for example "3", or "0" when
        // no parent was found.
        treasureData.sendTDEventNew(
            null, "screen", "スクリーン", "子物件一覧画面",
            (homeInfoParent?.childHomeInfo?.size ?: 0).toString(), "子物件一覧画面", null, null, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view's lifecycle, so it follows the view and not the
        // fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsState recomposes this block whenever the shared attention info changes.
            val attentionHomeInfo = mainActivityViewModel.sharedAttentionHomeInfo.collectAsState().value
            MyHomeRentTheme {
                // initialChildHomeListState() runs again on each recomposition of this block,
                // reading the read list and search options afresh.
                ChildHomeList(
                    initialChildHomeListState = initialChildHomeListState(),
                    onTappedChildHomeCell = { homeInfo, index -> onTappedChildHomeCell(homeInfo, index) },
                    onClickFavoriteButton = { isRegister -> onClickFavoriteButton(isRegister) },
                    setFavoriteAttentionNotifiable = {
                        homeInfoParent?.let { mainActivityViewModel.setFavoriteAttentionNotifiable(it.groupId, true) }
                    },
                    // Only a list opened from a favourite attention notice shows its dialog.
                    attentionHomeInfo = if (isBookmarkAttention) attentionHomeInfo else null,
                )
            }
        }
    }

    /**
     * The title is set only when the host is an AppCompatActivity with a support action bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getTitle(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The parent is kept through the view model rather than in outState; nothing is saved when
        // it is null.
        homeInfoParent?.let { childHomeListViewModel.onSavedInstance(requireContext(), it) }
    }

    private fun initialChildHomeListState(): ChildHomeListState {
        // The options may be null; null and empty locations are dropped, so "A", "", null, "B"
        // give ["A", "B"].
        val options = HomeSearchOptionsProvider.getSharedProvider(requireActivity()).getCurrentSearchOptions()
        return ChildHomeListState(
            totalUsersRegisteringFavorite = 0,
            homeInfoParent = homeInfoParent,
            isLaunchedFromNewlyArrival = isSearchActivity,
            alreadyReadHomeIdsList = readProvider.getHomeIdList(),
            commuteSearchCondition = listOfNotNull(
                options?.locationFirst, options?.locationSecond, options?.locationThird, options?.locationFourth
            ).filter { it.isNotEmpty() },
            userModel = mainActivityViewModel.account.value,
            isTablet = isTablet,
            isParentExpired = homeInfoParent?.isExpired ?: false,
        )
    }

    /**
     * Cells report their index; the detail receives it plus one, as the other lists do.
     */
    private fun onTappedChildHomeCell(homeInfo: HomeInfo, index: Int) {
        // Without a parent, a tap does nothing.
        val parent = homeInfoParent ?: return
        // When offline, the room is not marked read and no detail opens.
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }
        // The room is marked read before the callback, so it stays read even when the parent
        // fragment is not a ShowHomeChildDetailCallback.
        readProvider.setRead(homeInfo.psid)
        (parentFragment as? ShowHomeChildDetailCallback)
            ?.onShowChildDetailHome(parent, homeInfo, SCREEN_NAME, index + 1)
    }

    /**
     * isRegister is the room's new state: true when it was added.
     */
    private fun onClickFavoriteButton(isRegister: Boolean) {
        val parent = homeInfoParent ?: return
        // The event carries the parent's clientID, psid and groupId, not the room's.
        treasureData.sendTDEventNew(
            if (isRegister) 100L else 102L, "action", "お気に入り", if (isRegister) "追加" else "削除",
            parent.clientID, "子物件一覧画面", parent.psid, parent.groupId, null
        )
    }

    /**
     * Tablets show the result count of the list the group came from; phones name the building's
     * address.
     */
    override fun getTitle(context: Context?): CharSequence = if (isTablet) {
        // Avoids a doubled unit: "12件" stays as it is and "12" becomes "12件".
        if (resultCount.contains("件")) resultCount else resultCount + "件"
    } else {
        // When there is no parent, the fixed fallback title is used.
        homeInfoParent?.let { it.vAddress + "の物件一覧" } ?: "かぶり一覧"
    }

    companion object {
        /**
         * These keys are the names the hosting code must use when it fills this fragment's
         * arguments.
         */
        const val KEY_HOME_INFO_PARENT = "key_home_info_parent"
        const val KEY_RESULT_COUNT = "key_result_count"
        const val KEY_SEARCH_ACTIVITY = "key_search_activity"
        const val KEY_BOOKMARK_ATTENTION = "key_bookmark_attention"
        /**
         * Passed with every detail request from this screen.
         */
        private const val SCREEN_NAME = "物件詳細"
    }
}
