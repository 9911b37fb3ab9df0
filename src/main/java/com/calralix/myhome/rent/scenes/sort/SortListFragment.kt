/*
 * Lets the user reorder sort criteria by drag and drop, either for the search result list or for
 * favorites, depending on the "className" argument. onCreate picks one of two shared sort
 * providers, and the isFavorite flag records which one was picked. onCreateView connects a
 * TouchListView whose drops reorder that provider's list. The decision button saves the order,
 * closes the screen and hands the list to the activity-scoped view model. The reset button opens a
 * confirmation dialog that restores the provider's defaults, and onDetach calls deleteSortProvider
 * on the chosen provider; analytics events mark opening, drops, decision and reset.
 */
package com.calralix.myhome.rent.scenes.sort

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.commonsware.cwac.tlv.TouchListView
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.provider.SortFavoriteProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment.RefererFragment
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.SortListAdapter
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class SortListFragment : BaseFragment() {

    /**
     * Only the exact value "SearchPrimaryDetailFragment" selects result-list mode; any other
     * value, including null when no arguments were passed, selects favorites mode.
     */
    private var className: String? = null
    private var listView: TouchListView? = null
    private var sortListAdapter: SortListAdapter? = null
    /**
     * True exactly when sortF was assigned and sortR left null, so every branch on this flag can
     * safely use !! on the provider it picks.
     */
    private var isFavorite = false
    private var sortR: SortResultProvider? = null
    private var sortF: SortFavoriteProvider? = null
    /**
     * Scoped to the activity, so the factory built here is used only when the activity has no
     * instance yet; otherwise the existing shared instance is returned and these objects go
     * unused.
     */
    private val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        val context = requireContext()
        // Data stores, credentials provider and preferences are shared by all interactors
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(AppDatabaseModule.provideAppDatabase(context))
        )
        val favoriteDataStore = FavoriteDataStore(
            FavoriteDaoModule.provideFavoriteDao(AppDatabaseModule.provideAppDatabase(context))
        )
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(context),
            HomeGroupAPIModule.provideHomeGroupAPI(context),
            context
        )
        // The same credentials provider is passed to both the cloud favorite store and the account
        // store.
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(
                context
            )
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            UserapiClientModule.provideUserapiClient(credentialsProvider),
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context),
        )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        // One PreferenceUtil instance is shared by the three deferred deep link interactors and
        // the factory itself.
        val preferenceUtil = PreferenceUtil()
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountDataStore),
            HomeLoadInteractor(homeDataStore),
            NewFavoriteGetInteractor(favoriteDataStore),
            HomeSearchInteractor(homeDataStore),
            HiddenHomeSaveInteractor(hiddenHomesDataStore),
            HiddenHomeLoadInteractor(hiddenHomesDataStore),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(hiddenHomesDataStore),
            CloudFavoriteGetInteractor(cloudFavoriteDataStore),
            MyFavoriteHomesGetInteractor(cloudFavoriteDataStore),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(favoriteDataStore),
            ConversionHomesLoadInteractor(homeDataStore),
            FavoriteGetNonFlowInteractor(favoriteDataStore),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(cloudFavoriteDataStore),
            ParentHomeGetInteractor(homeDataStore),
            DeferredDeepLinkGroupIdObserveInteractor(
                context = context,
                preferenceUtil = preferenceUtil,
            ),
            DeferredDeepLinkGroupIdSaveInteractor(
                context = context,
                preferenceUtil = preferenceUtil,
            ),
            DeferredDeepLinkGroupIdDeleteInteractor(
                context = context,
                preferenceUtil = preferenceUtil,
            ),
            preferenceUtil,
        )
    }
    /**
     * Stays OTHER when the fragment has no arguments.
     */
    private var refererFragment: RefererFragment = RefererFragment.OTHER
    /**
     * Lazy because the activity is only available once the fragment is attached, not at
     * construction.
     */
    private val treasureDataUtil by lazy { TreasureDataUtil.getTreasureData(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        arguments?.let {
            className = it.getString("className")
            // A missing id falls back to OTHER's id, so older callers that pass only className
            // still get the plain result-list behaviour.
            refererFragment = RefererFragment.fromId(
                it.getInt("KEY_REFERER_FRAGMENT_ID", RefererFragment.OTHER.id)
            )
        }
        // For example, className "SearchPrimaryDetailFragment" leaves sortF null and isFavorite
        // false; "FavoriteFragment" or null leaves sortR null and isFavorite true.
        if (className == "SearchPrimaryDetailFragment") {
            sortR = SortResultProvider.getSharedProvider(activity)
        } else {
            sortF = SortFavoriteProvider.getSharedProvider(activity)
            isFavorite = true
        }
        // Screen-view event, sent once per fragment creation, including after recreation.
        treasureDataUtil.sendTDEventNew(
            108,
            "screen",
            "スクリーン",
            "並び替え画面",
            null,
            "並び替え画面",
            null,
            null,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView が呼ばれました")
        val view = inflater.inflate(R.layout.fragment_sort_list, container, false)
        listView = view.findViewById(R.id.list_sort_view)
        // The third argument tells the adapter whether the new-arrival list is being sorted rather
        // than the normal result list.
        sortListAdapter = SortListAdapter(
            activity,
            className,
            (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION)
        )
        listView!!.adapter = sortListAdapter
        // The TouchListView reports the dragged row's start and drop positions; the provider list
        // is reordered before the adapter is refreshed.
        listView!!.setDropListener { from, to -> onChangedSort(from, to) }
        view.findViewById<View>(R.id.btn_decision)!!
            .setOnClickListener {
                if (isFavorite) {
                    sortF!!.saveCurrentSort()
                } else {
                    // In result mode the favorite column's order is set before reading the list;
                    // saving is skipped for the new-arrival referer, so that order is handed on
                    // without being saved here.
                    sortR!!.setOrderByColumn(
                        getString(R.string.sort_column_favorite),
                        0,
                        (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION)
                    )
                    if (refererFragment != RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION) {
                        sortR!!.saveCurrentSort()
                    }
                }
                // The list read here must match the provider and mode that were just updated:
                // favorites, new-arrival results or normal results.
                val sortList = if (isFavorite) {
                    sortF!!.sortList
                } else {
                    if (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION) {
                        sortR!!.newArrivalSortList
                    } else {
                        sortR!!.sortList
                    }.also {
                        treasureDataUtil.sendTDEventNew(
                            116,
                            "action",
                            "並び替え条件",
                            "確定",
                            sortR!!.createSortParams(
                                (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION)
                            ),
                            "並び替え画面",
                            null,
                            null,
                            null
                        )
                    }
                }
                // Both are captured before popping, because once this fragment is removed,
                // parentFragmentManager and activity-scoped lookups can no longer be reached
                // through it.
                val viewModel = mainActivityViewModel
                val fragmentManager = parentFragmentManager
                // Popping the back stack detaches this fragment, which runs onDetach and its
                // deleteSortProvider call during executePendingTransactions.
                NavHostFragment.findNavController(this).popBackStack()
                // The list screen is back and collecting before the order is handed on, since the
                // shared flow keeps nothing for collectors that start later.
                fragmentManager.executePendingTransactions()
                viewModel.onChangedSortSearchHomeList(sortList)
            }
        view.findViewById<View>(R.id.btn_reset)!!.setOnClickListener {
            val dialog = ResetDialogFragment.newInstance(
                (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION)
            )
            // Shown with the child manager so the dialog's parentFragment is this fragment, which
            // its positive button relies on.
            dialog.show(childFragmentManager, "SortListFragment")
        }
        return view
    }

    /**
     * Called for every drop, even when the row returns to its own position.
     */
    private fun onChangedSort(from: Int, to: Int) {
        if (isFavorite) {
            sortF!!.changeList(from, to)
        } else {
            sortR!!.changeList(
                from,
                to,
                (refererFragment == RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION)
            )
            // The priority-change event is sent only in result mode and only when the row actually
            // moved.
            if (from != to) {
                sendSortOnDropTDEvent()
            }
        }
        // Redraws the rows so they show the provider's new order.
        sortListAdapter!!.notifyDataSetChanged()
    }

    private fun sendSortOnDropTDEvent() {
        // Builds a comma-separated label list in current priority order, e.g. columns money1 then
        // bus give ",<sort_money>,<sort_distance>", and substring(1) strips the leading comma.
        var nowSortList = ""
        for (sort in sortR!!.sortList) {
            // Columns not matched here add nothing to the label list.
            when (sort.column) {
                getString(R.string.sort_column_money1) -> nowSortList += "," + getString(R.string.sort_money)
                getString(R.string.sort_column_money0) -> nowSortList += "," + getString(R.string.sort_all_money)
                getString(R.string.sort_column_bus) -> nowSortList += "," + getString(R.string.sort_distance)
                getString(R.string.sort_column_layout1) -> nowSortList += "," + getString(R.string.sort_layout)
                getString(R.string.sort_column_floorArea1) -> nowSortList += "," + getString(R.string.sort_area)
                getString(R.string.sort_column_buildDate) -> nowSortList += "," + getString(R.string.sort_house_age)
                getString(R.string.sort_column_regDate) -> nowSortList += "," + getString(R.string.sort_regdate)
            }
        }
        nowSortList = nowSortList.substring(1)
        treasureDataUtil.sendTDEventNew(
            115,
            "action",
            "並び替え条件",
            "優先度変更",
            nowSortList,
            "並び替え画面",
            null,
            null,
            null
        )
    }

    /**
     * The screen shows no title.
     */
    override fun getTitle(context: Context): CharSequence {
        return ""
    }

    /**
     * Runs when the fragment leaves, both after the decision pop and on any other exit.
     */
    override fun onDetach() {
        super.onDetach()
        if (isFavorite) {
            sortF!!.deleteSortProvider()
        } else {
            sortR!!.deleteSortProvider()
        }
    }

    /**
     * Confirmation dialog for resetting the order; it acts directly on its parent
     * SortListFragment's provider and adapter.
     */
    class ResetDialogFragment : DialogFragment() {
        companion object {
            private const val KEY_IS_NEW_ARRIVAL = "KEY_IS_NEW_ARRIVAL"

            // The flag is kept in the arguments, which survive fragment recreation.
            fun newInstance(isNewArrival: Boolean) = ResetDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_NEW_ARRIVAL, isNewArrival)
                }
            }
        }

        /**
         * Read from the arguments on each access; requireArguments throws if the dialog was
         * created without newInstance.
         */
        val isNewArrival: Boolean
            get() = requireArguments().getBoolean(KEY_IS_NEW_ARRIVAL)

        /**
         * Lazy for the same reason as in the parent: the activity is needed and only exists after
         * attach.
         */
        private val treasureDataUtil by lazy { TreasureDataUtil.getTreasureData(activity) }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(
                requireActivity(),
                R.style.AlertDialogTheme
            )
            builder.setTitle(R.string.sort_dialog_title)
            builder.setMessage(R.string.sort_dialog_message)
            // The cast relies on the dialog being shown from SortListFragment's child manager; the
            // parent's isFavorite picks which provider is reset, and the new-arrival flag is
            // passed on only in result mode.
            builder.setPositiveButton(R.string.sort_dialog_yes) { _, _ ->
                val fragment = parentFragment as SortListFragment
                if (fragment.isFavorite) {
                    fragment.sortF!!.setDefaultValues()
                } else {
                    fragment.sortR!!.setDefaultValues(isNewArrival)
                }
                // The adapter is refreshed after the reset so the restored default order is shown
                // at once.
                fragment.sortListAdapter!!.notifyDataSetChanged()
                treasureDataUtil.sendTDEventNew(
                    117,
                    "action",
                    "並び替え条件",
                    "リセット",
                    null,
                    "並び替え画面",
                    null,
                    null,
                    null
                )
            }
            // Does nothing beyond closing the dialog, leaving the current order unchanged.
            builder.setNegativeButton(R.string.sort_dialog_no) { _, _ ->

            }
            return builder.create()
        }
    }

    companion object {
        private const val TAG = "SortListFragment"
    }
}
