/*
 * Bridges the search options screen's composables and SearchOptionsViewModel. Getters turn the
 * view model's flows into Compose state, and the other methods forward edits, dialog events and
 * the prefecture back to it. A two-step tutorial balloon is driven by a number stored through
 * PreferenceUtil: initial reads it to pick a balloon, and the dismiss methods write the next
 * value. resetCondition clears the preference file, drops the prefecture and installs a condition
 * with no location. Instances come from rememberSearchOptionsState, which keeps one per
 * composition.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.util.PreferenceUtil
import timber.log.Timber

/**
 * Holds no values of its own besides the context and view model; everything the UI reads lives in
 * the view model's flows.
 */
class SearchOptionsState(
    private val context: Context,
    private val viewModel: SearchOptionsViewModel
) {

    companion object {
        const val DEFAULT_MIN_COST_TITLE = "下限なし"
        const val DEFAULT_MAX_COST_TITLE = "上限なし"
        const val EASY_GOING = "こだわらない"
        const val LIMIT_DISPLAY_ANIMATION = 350

        /**
         * Maps a selection index to a step of ten, for example 3 gives 40 and 8 gives 90; any
         * index outside 0..8, including negatives, gives 0.
         */
        fun getCommuteLocationTime(locationTime: Int) = when (locationTime) {
            0 -> 10
            1 -> 20
            2 -> 30
            3 -> 40
            4 -> 50
            5 -> 60
            6 -> 70
            7 -> 80
            8 -> 90
            else -> 0
        }
    }

    /**
     * Each read inside composition subscribes to the flow, so the caller recomposes when it emits;
     * Default is shown until the first event arrives.
     */
    val uiEvent: SearchOptionsUiEvent
        @Composable
        get() = viewModel.uiEvent.collectAsState(SearchOptionsUiEvent.Default).value

    val uiState: SearchOptionsUiState
        @Composable
        get() = viewModel.uiState.collectAsState().value

    val condition: HomeSearchConditionModel
        @Composable
        get() = viewModel.homeSearchCondition.collectAsState().value

    val resultSize: Int
        @Composable
        get() = viewModel.resultSize.collectAsState().value

    val prefecture: AreaPrefectureModel?
        @Composable
        get() = viewModel.prefecture.collectAsState().value

    fun sendUiEvent(uiEvent: SearchOptionsUiEvent) {
        viewModel.sendUiEvent(uiEvent)
    }

    fun dismissDialog() {
        viewModel.sendUiEvent(SearchOptionsUiEvent.Default)
    }

    fun setPrefecture(prefecture: AreaPrefectureModel?) {
        viewModel.setPrefecture(prefecture = prefecture)
    }

    /**
     * The condition is pushed before the tutorial check. Step1 shows only when there are no
     * histories and the stored state is 1 or less. Otherwise Step2 shows only when the state is
     * exactly 3 and the location is StationsAndCities or NavitimeStations.
     */
    fun initial(isTablet: Boolean, isHistoriesEmpty: Boolean, condition: HomeSearchConditionModel) {
        viewModel.updateCondition(isTablet, condition)
        if (isHistoriesEmpty && (PreferenceUtil.getFirstSearchOptionsTutorialState(context) <= 1)) {
            Timber.d("initial() Show Step1")
            viewModel.changeBalloonDisplayState(SearchOptionsBalloonDisplayState.ShowStep1)
        } else if (PreferenceUtil.getFirstSearchOptionsTutorialState(context) == 3 && (condition.locationCondition is LocationConditionModel.StationsAndCities
                    || condition.locationCondition is LocationConditionModel.NavitimeStations)
        ) {
            Timber.d("initial() Show Step2")
            viewModel.changeBalloonDisplayState(SearchOptionsBalloonDisplayState.ShowStep2)
        }
    }

    /**
     * Dispatches on the runtime type of the argument, and a value of any other type is silently
     * ignored.
     */
    fun updateCondition(condition: Any) {
        when (condition) {
            is HomeSearchConditionModel -> {
                viewModel.updateCondition(condition = condition)
            }

            is LocationConditionModel -> {
                viewModel.updateLocation(condition)
            }

            is CostSearchConditionModel -> {
                // new may return null, and in that case updateCost is never called, so the
                // previous cost condition stays in place.
                CostSearchConditionModel.new(condition.min, condition.max, condition.isIncludeMaintenanceFee, condition.isDepositNone, condition.isRewardNone)
                    ?.also { viewModel.updateCost(it) }
            }

            is LayoutSearchConditionModel -> {
                // Passes on a fresh instance built from the given fields rather than the argument
                // itself.
                LayoutSearchConditionModel(options = condition.options)
                    .also { viewModel.updateLayout(it) }
            }

            is OccupationAreaSearchConditionModel -> {
                OccupationAreaSearchConditionModel(option = condition.option)
                    .also { viewModel.updateOccupationArea(it) }
            }

            is BuildingAgeSearchConditionModel -> {
                BuildingAgeSearchConditionModel(option = condition.option)
                    .also { viewModel.updateBuildingAge(it) }
            }

            is BuildingStructureSearchConditionModel -> {
                BuildingStructureSearchConditionModel(options = condition.options)
                    .also { viewModel.updateBuildingStructure(it) }
            }

            is AccessFromStationSearchConditionModel -> {
                AccessFromStationSearchConditionModel(condition.option, condition.isIncludeBusBoardingTime)
                    .also { viewModel.updateAccessFromStation(it) }
            }

            is FeatureSearchConditionModel -> {
                viewModel.updateFeature(condition)
            }
        }
    }

    /**
     * Preferences are cleared first, and the prefecture is set to null before the new condition is
     * pushed.
     */
    fun resetCondition(isTablet: Boolean) {
        resetPreferences()
        viewModel.setPrefecture(null)
        // The !! throws if CostSearchConditionModel.new returns null for these defaults.
        viewModel.updateCondition(
            isTablet,
            HomeSearchConditionModel(
                locationCondition = LocationConditionModel.None,
                costSearchCondition = CostSearchConditionModel.new(isIncludeMaintenanceFee = false)!!
            )
        )
    }

    fun resetPreferences() {
        // The file name comes from a string resource. clear removes every key in that file, and
        // apply writes the change asynchronously.
        val editor = context.getSharedPreferences(context.getText(R.string.preference_data) as String, Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Dismissing Step1 stores 2 when there are no histories, and 4 otherwise. With 2 stored, a
     * later initial call shows neither balloon, since Step1 needs 1 or less and Step2 needs
     * exactly 3.
     */
    fun onDismissStep1Balloon(isHistoriesEmpty: Boolean) {
        viewModel.changeBalloonDisplayState(SearchOptionsBalloonDisplayState.None)
        if (isHistoriesEmpty) {
            PreferenceUtil.setFirstSearchOptionsTutorialState(context, 2)
        } else {
            PreferenceUtil.setFirstSearchOptionsTutorialState(context, 4)
        }
    }

    fun onDismissStep2Balloon() {
        viewModel.changeBalloonDisplayState(SearchOptionsBalloonDisplayState.None)
        // Stores 4, which satisfies neither balloon condition in initial, so no balloon is shown
        // again.
        PreferenceUtil.setFirstSearchOptionsTutorialState(context, 4)
    }
}

@Composable
fun rememberSearchOptionsState(viewModel: SearchOptionsViewModel = hiltViewModel()): SearchOptionsState {
    val context = LocalContext.current
    // remember has no keys, so the first context and view model are kept for as long as this
    // composition lives.
    return remember {
        SearchOptionsState(context = context, viewModel = viewModel)
    }
}
