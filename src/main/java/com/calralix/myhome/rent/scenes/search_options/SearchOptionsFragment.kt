/*
 * Shows the home search form in Compose once the provider's current options have been converted
 * into a HomeSearchConditionModel, and turns the form back into options before opening the area
 * screen or starting a search. SearchOptionsInitialViewModel does the conversion both ways.
 * onCreate asks for feature options, each non-empty list converts the current options into
 * initialCondition, and the form stays empty while that is null. In the other direction, convert
 * stores a continuation in onOptionsConverted that the next options emission runs once. Host
 * callbacks are resolved in onAttach, and destroying the view clears the condition so the form
 * waits for a new one.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.callback.HistorySelectedCallback
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.callback.UsageLinkClickedCallback
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.KodawariOptionProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 物件検索オプション画面
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchOptionsFragment : Hilt_SearchOptionsFragment() {

    private val initialViewModel by viewModels<SearchOptionsInitialViewModel>()

    /**
     * Fetched through getSharedProvider on every read, so it needs an attached context.
     */
    private val hsop: HomeSearchOptionsProvider
        get() = HomeSearchOptionsProvider.getSharedProvider(requireContext())

    private val treasure: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    /* コールバックインターフェース */
    private var mSearchCallback: StartSearchCallback? = null
    private var mAreaCallback: AreaSelectedCallback? = null
    private var mHistoryCallback: HistorySelectedCallback? = null

    /**
     * Conditions converted from the provider's current options; the form is shown once they are set.
     */
    private val initialCondition = MutableStateFlow<HomeSearchConditionModel?>(null)

    /**
     * True once the view was destroyed while this fragment stayed, i.e. when a child screen
     * (area, commute, history) is closed and the form comes back.
     */
    private var isResumeFromChildScreen = false

    /**
     * What to do with the next options converted from the form's conditions.
     */
    private var onOptionsConverted: ((HomeSearchOptions) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nearest ancestor implementing a callback wins; the activity is used only if none does.
        var f: Fragment? = this
        // Each loop steps to the parent before testing, so this fragment itself is never tested;
        // the loop stops at the first match or when there is no parent.
        while (f != null) {
            f = f.parentFragment
            if (f is StartSearchCallback) {
                mSearchCallback = f
                break
            }
        }
        if (mSearchCallback == null && context is StartSearchCallback) {
            mSearchCallback = context
        }
        f = this
        while (f != null) {
            f = f.parentFragment
            if (f is AreaSelectedCallback) {
                mAreaCallback = f
                break
            }
        }
        if (mAreaCallback == null && context is AreaSelectedCallback) {
            mAreaCallback = context
        }
        f = this
        while (f != null) {
            f = f.parentFragment
            if (f is HistorySelectedCallback) {
                mHistoryCallback = f
                break
            }
        }
        if (mHistoryCallback == null && context is HistorySelectedCallback) {
            mHistoryCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // Tied to the fragment's lifecycle rather than the view's, so these collectors outlive
        // view recreation.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Every condition emitted is copied into initialCondition, which is what the
                    // form waits on.
                    initialViewModel.condition.collect { initialCondition.value = it }
                }
                launch {
                    // The continuation runs once and is then cleared; options emitted while none
                    // is set are dropped.
                    initialViewModel.options.collect { options ->
                        onOptionsConverted?.invoke(options)
                        onOptionsConverted = null
                    }
                }
                launch {
                    // The feature options are needed to convert the stored kodawari options.
                    initialViewModel.featureOptions.filter { it.isNotEmpty() }.collect {
                        // Uses the provider's options as they are when each list arrives, so a
                        // later non-empty list converts them again.
                        initialViewModel.convertOptionsToCondition(hsop.currentSearchOptions, it)
                    }
                }
            }
        }
        // Requested after the collectors are launched, though they only start collecting once the
        // fragment reaches STARTED.
        initialViewModel.getFeatureOptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // Snapshots taken when the view is created; the composition below uses these values, not
        // later changes to the fields.
        val isResume = isResumeFromChildScreen
        val prefecture = hsop.currentSearchOptions.areaPrefecture?.let {
            AreaPrefectureModel.fromAreaPrefecture(it)
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, that is,
            // together with this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    val condition by initialCondition.collectAsState()
                    // Nothing is drawn until a condition arrives, and after each view recreation
                    // the form is built fresh from it.
                    condition?.let {
                        val state = rememberSearchOptionsState()
                        val formCondition = state.condition
                        // The add-location action sends the form's condition with
                        // locationCondition replaced by the chosen location, and search passes on
                        // the condition it is given.
                        SearchOptions(
                            isTablet = isTablet,
                            isHistoriesEmpty = hsop.historyList.isEmpty(),
                            isResumeFromChildScreen = isResume,
                            initialPrefecture = prefecture,
                            initialHomeSearchConditions = it,
                            state = state,
                            onChangeCondition = { Timber.d("検索条件が変更されました") },
                            onClickHistory = { navigateSearchHistoryFragment() },
                            onClickAddStationAndCity = { location, pref ->
                                navigateArea(condition = formCondition.copy(locationCondition = location), prefecture = pref)
                            },
                            onClickSearchCommute = { pref ->
                                mAreaCallback?.onSearchCommuteTime(pref?.toAreaPrefecture())
                            },
                            onClickHelp = {
                                (activity as? UsageLinkClickedCallback)?.onStartUsageDisp()
                            },
                            onClickSearch = { searchCondition, pref -> search(searchCondition, pref) },
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marks the next view as a return from a child screen and clears the condition, so the new
        // form shows only after initialViewModel.condition emits again.
        isResumeFromChildScreen = true
        initialCondition.value = null
    }

    override fun onResume() {
        // The action bar elevation is then set to 4dp in pixels on every resume, e.g. 12 at a
        // density of 3.0.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.elevation =
            4 * requireActivity().resources.displayMetrics.density
    }

    override fun getTitle(context: Context): CharSequence {
        return context.resources.getString(R.string.action_search)
    }

    private fun navigateSearchHistoryFragment() {
        mHistoryCallback?.onStartHistoryDisp()
    }

    /**
     * Keeps the conditions on the form in the current options, then opens the area selection.
     */
    private fun navigateArea(condition: HomeSearchConditionModel, prefecture: AreaPrefectureModel?) {
        // Runs only once the conversion emits; the area screen then opens at
        // options.lastSelectedPrefectureID.
        convert(condition, prefecture) { options ->
            hsop.currentSearchOptions.copy(options)
            mAreaCallback?.onStartAreaDisp(options.lastSelectedPrefectureID)
            treasure.sendTDEventNew(null, "action", "条件", "場所を追加", null, "検索条件画面", null, null, null)
        }
    }

    private fun search(condition: HomeSearchConditionModel, prefecture: AreaPrefectureModel?) {
        // When offline only the dialog shows: nothing is converted, saved or searched.
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }
        convert(condition, prefecture) { options ->
            val provider = hsop
            // The options are copied into the current options and added to the history before the
            // location is stored and the search callback runs.
            provider.currentSearchOptions.copy(options)
            // The conditions searched go to the front of the history; the results read them there.
            provider.addCurrentSearchOptions()
            // A null or empty locationFirst clears the stored search location; otherwise the
            // location is stored from these options.
            if (options.locationFirst.isNullOrEmpty()) {
                HomeSearchOptionsProvider.clearSearchLocation(context, options)
            } else {
                HomeSearchOptionsProvider.setSearchLocation(context, options)
            }
            mSearchCallback?.onStartHomeSearch(options)
        }
    }

    private fun convert(
        condition: HomeSearchConditionModel,
        prefecture: AreaPrefectureModel?,
        then: (HomeSearchOptions) -> Unit
    ) {
        // Stored before the request so that the emission finds it; a second call before the
        // emission replaces the first, and only the latest continuation runs.
        onOptionsConverted = then
        // The kodawari conditions of every group in KodawariOptionProvider's master are flattened
        // into one list.
        initialViewModel.convertConditionToOptions(
            condition,
            prefecture,
            KodawariOptionProvider.shared().master.flatMap { it.conditions }
        )
    }
}
