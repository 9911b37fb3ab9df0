/*
 * Keeps the search conditions shared by the interactive search screens and sends edits to their
 * save use cases. A whole condition enters through initHomeSearchCondition, which publishes it for
 * the badge count and the current-condition StateFlow and, when asked, pushes each of its seven
 * kinds into that kind's save queue. Each queue is collected from init with transformLatest: the
 * kind's StateFlow is set first, then a save helper runs and its results go to a collector for
 * that kind. updateCondition sets the seven StateFlows without saving, and a few flags and
 * one-shot events (condition changed, reset all, bottom sheet height) are held alongside.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.AccessFromStationSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingAgeSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingStructureSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.FeatureSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LayoutSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.OccupationAreaSearchConditionSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveUsecase
import com.github.michaelbull.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model with the seven save use cases; they are internal, so code in the
 * same module, including the save helpers that are handed this instance, can reach them. Every
 * per-kind block below has the same parts: a replaying save queue, a private MutableStateFlow with
 * a public read-only view, a transform and a collector, wired together in init.
 */
@HiltViewModel
class InteractiveSearchConditionSharedViewModel @Inject constructor(
  internal val accessFromStationSearchConditionSaveUsecase: AccessFromStationSearchConditionSaveUsecase,
  internal val buildingAgeSearchConditionSaveUsecase: BuildingAgeSearchConditionSaveUsecase,
  internal val buildingStructureSearchConditionSaveUsecase: BuildingStructureSearchConditionSaveUsecase,
  internal val costSearchConditionSaveUsecase: CostSearchConditionSaveUsecase,
  internal val featureSearchConditionSaveUsecase: FeatureSearchConditionSaveUsecase,
  internal val layoutSearchConditionSaveUsecase: LayoutSearchConditionSaveUsecase,
  internal val occupationAreaSearchConditionSaveUsecase: OccupationAreaSearchConditionSaveUsecase,
) : ViewModel() {
  
  /**
   * Builds this view model from use cases the caller supplies, without going through Hilt.
   */
  class Factory(
    private val accessFromStationSearchConditionSaveUsecase: AccessFromStationSearchConditionSaveUsecase,
    private val buildingAgeSearchConditionSaveUsecase: BuildingAgeSearchConditionSaveUsecase,
    private val buildingStructureSearchConditionSaveUsecase: BuildingStructureSearchConditionSaveUsecase,
    private val costSearchConditionSaveUsecase: CostSearchConditionSaveUsecase,
    private val featureSearchConditionSaveUsecase: FeatureSearchConditionSaveUsecase,
    private val layoutSearchConditionSaveUsecase: LayoutSearchConditionSaveUsecase,
    private val occupationAreaSearchConditionSaveUsecase: OccupationAreaSearchConditionSaveUsecase,
  ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The requested modelClass is not read; each call returns a new instance of this view model
     * built from the held use cases, cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return InteractiveSearchConditionSharedViewModel(
        accessFromStationSearchConditionSaveUsecase,
        buildingAgeSearchConditionSaveUsecase,
        buildingStructureSearchConditionSaveUsecase,
        costSearchConditionSaveUsecase,
        featureSearchConditionSaveUsecase,
        layoutSearchConditionSaveUsecase,
        occupationAreaSearchConditionSaveUsecase
      ) as T
    }
  }
  
  //////
  // 各条件を保持しているStateFlowの初期化
  //////
  private val _initConditionsQuery = MutableSharedFlow<Pair<HomeSearchConditionModel, Boolean>>(replay = 1)
  /**
   * replay = 1 keeps the last (condition, isForce) pair, so a subscriber that arrives after
   * initHomeSearchCondition still receives it.
   */
  val initConditionsQuery: SharedFlow<Pair<HomeSearchConditionModel, Boolean>> = _initConditionsQuery
  /** The condition last given to initHomeSearchCondition; null until then. */
  val homeSearchCondition: StateFlow<HomeSearchConditionModel?> = _initConditionsQuery
    .map { it.first }
    .stateIn(viewModelScope, SharingStarted.Eagerly, null)
  /** How many condition kinds of that condition narrow the search, and whether reset applies. */
  val badgeConditions: Flow<BadgeConditions> = _initConditionsQuery.map { (condition, _) ->
    val count = listOf(
      condition.costSearchCondition.queryItems,
      condition.layoutSearchCondition.queryItems,
      condition.occupationAreaSearchCondition.queryItems,
      condition.buildingAgeSearchCondition.queryItems,
      condition.buildingStructureSearchCondition.queryItems,
      condition.accessFromStationSearchCondition.queryItems,
      condition.featureSearchCondition.getQueryItems(),
    ).count { it.isNotEmpty() }
    // Each kind counts once, however many query items it has. For example, a cost with two items,
    // a layout with one and the other five empty give tabBadgeNumber 2 and a visible reset button;
    // all seven empty give 0 and hide it. As a cold map over a replaying flow, each collector
    // recomputes this from the latest pair.
    BadgeConditions(tabBadgeNumber = count, resetButtonVisible = count > 0)
  }
  /** A condition page to bring forward in the pager. */
  private val _showConditionView = MutableSharedFlow<Int>()
  /**
   * With no replay and no buffer, a page index emitted while nothing collects is dropped, and emit
   * waits until every current subscriber has taken it.
   */
  val showConditionView: SharedFlow<Int> = _showConditionView
  /**
   * Publishes a whole condition and, with isSave, also queues each kind for saving. The work runs
   * in a viewModelScope coroutine, so it stops if the view model is cleared.
   */
  fun initHomeSearchCondition(
    condition: HomeSearchConditionModel,
    isForce: Boolean = false,
    isSave: Boolean = false,
  ) {
    viewModelScope.launch {
      _initConditionsQuery.emit(Pair(condition, isForce))
      // Without isSave, only initConditionsQuery and the flows derived from it see the condition;
      // the per-kind StateFlows are not set and no save queue receives anything.
      if (!isSave) return@launch
      // Each kind goes into its own queue, collected in its own coroutine from init, so one kind's
      // save does not wait for another's to finish.
      _accessFromSaveQuery.emit(condition.accessFromStationSearchCondition)
      _buildingAgeSaveQuery.emit(condition.buildingAgeSearchCondition)
      _buildingStructureSaveQuery.emit(condition.buildingStructureSearchCondition)
      _costSaveQuery.emit(condition.costSearchCondition)
      _featureSaveQuery.emit(condition.featureSearchCondition)
      _layoutSaveQuery.emit(condition.layoutSearchCondition)
      _occupationAreaSaveQuery.emit(condition.occupationAreaSearchCondition)
    }
  }
  
  //////
  // Accessからの保存関係
  //////
  private val _accessFromSaveQuery = MutableSharedFlow<AccessFromStationSearchConditionModel>(replay = 1)
  /**
   * The condition last sent to the save below; the default model until then.
   */
  private val _accessFrom = MutableStateFlow<AccessFromStationSearchConditionModel>(AccessFromStationSearchConditionModel())
  val accessFrom: StateFlow<AccessFromStationSearchConditionModel> = _accessFrom
  // 現在値を更新してから保存し、保存結果をコレクターへ流す
  private fun accessFromStationTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: AccessFromStationSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._accessFrom.emit(current)
    AccessFromStationSaveFlatMapLatest(this@InteractiveSearchConditionSharedViewModel).invoke(this, current)
  }
  /**
   * collect hands every Result the access-from-station transform emits to this collector; it is
   * built once, when init starts collecting.
   */
  private fun accessFromStationCollector() =
    AccessFromStationSearchConditionSavedCollector<Unit>(this)
  
  //////
  // 築年数の保存関係
  //////
  private val _buildingAgeSaveQuery = MutableSharedFlow<BuildingAgeSearchConditionModel>(replay = 1)
  private val _buildingAge = MutableStateFlow<BuildingAgeSearchConditionModel>(BuildingAgeSearchConditionModel())
  val buildingAge: StateFlow<BuildingAgeSearchConditionModel> = _buildingAge
  /**
   * Returns the block transformLatest runs for each queued value, with the downstream collector as
   * receiver. The StateFlow is set before the save, so buildingAge shows the new value even if a
   * later value cancels this save partway; the helper is given the receiver so its results flow on
   * to buildingAgeCollector.
   */
  private fun buildingAgeTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: BuildingAgeSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._buildingAge.emit(current)
    BuildingAgeSaveFlatMapLatest(this@InteractiveSearchConditionSharedViewModel).invoke(this, current)
  }
  private fun buildingAgeCollector() =
    BuildingAgeSearchConditionSavedCollector<Unit>(this)
  
  //////
  // 建物構造の保存関係
  //////
  private val _buildingStructureSaveQuery = MutableSharedFlow<BuildingStructureSearchConditionModel>(replay = 1)
  private val _buildingStructure = MutableStateFlow<BuildingStructureSearchConditionModel>(BuildingStructureSearchConditionModel())
  val buildingStructure: StateFlow<BuildingStructureSearchConditionModel> = _buildingStructure
  private fun buildingStructureTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: BuildingStructureSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._buildingStructure.emit(current)
    BuildingStructureSaveFlatMapLatest(this@InteractiveSearchConditionSharedViewModel).invoke(this, current)
  }
  private fun buildingStructureCollector() =
    BuildingStructureSearchConditionSavedCollector<Unit>(this)
  
  
  //////
  // 価格・費用の保存関係
  //////
  private val _costSaveQuery = MutableSharedFlow<CostSearchConditionModel>(replay = 1)
  /**
   * Cost and feature start from new() while the other kinds use their no-arg constructors.
   */
  private val _cost = MutableStateFlow<CostSearchConditionModel>(value = CostSearchConditionModel.new())
  val cost: StateFlow<CostSearchConditionModel> = _cost
  private fun costTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: CostSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._cost.emit(current)
    CostSaveLambda(this@InteractiveSearchConditionSharedViewModel)(this, current)
  }
  private fun costCollector() =
    CostSaveResultCollector(this)
  
  //////
  // こだわり条件の保存関係
  //////
  private val _featureSaveQuery = MutableSharedFlow<FeatureSearchConditionModel>(replay = 1)
  private val _feature = MutableStateFlow<FeatureSearchConditionModel>(value = FeatureSearchConditionModel.new())
  val feature: StateFlow<FeatureSearchConditionModel> = _feature
  private fun featureTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: FeatureSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._feature.emit(current)
    FeatureSaveLambda(this@InteractiveSearchConditionSharedViewModel)(this, current)
  }
  private fun featureCollector() =
    FeatureSaveResultCollector(this)
  
  
  //////
  // 間取りの保存関係
  //////
  private val _layoutSaveQuery = MutableSharedFlow<LayoutSearchConditionModel>(replay = 1)
  private val _layout = MutableStateFlow<LayoutSearchConditionModel>(value = LayoutSearchConditionModel())
  val layout: StateFlow<LayoutSearchConditionModel> = _layout
  private fun layoutTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: LayoutSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._layout.emit(current)
    LayoutSaveLambda(this@InteractiveSearchConditionSharedViewModel)(this, current)
  }
  private fun layoutCollector() =
    LayoutSaveResultCollector(this)
  
  
  //////
  // 専有面積の保存関係
  //////
  private val _occupationAreaSaveQuery = MutableSharedFlow<OccupationAreaSearchConditionModel>(replay = 1)
  private val _occupationArea = MutableStateFlow<OccupationAreaSearchConditionModel>(value = OccupationAreaSearchConditionModel())
  val occupationArea: StateFlow<OccupationAreaSearchConditionModel> = _occupationArea
  /**
   * Here the save step is the emitOccupationAreaSearchCondition function, called with the
   * collector and the value, rather than a helper object built from this view model.
   */
  private fun occupationAreaTransform()
  : suspend FlowCollector<Result<Unit, HomeSearchConditionSaveError>>.(
    current: OccupationAreaSearchConditionModel
  ) -> Unit = { current ->
    this@InteractiveSearchConditionSharedViewModel._occupationArea.emit(current)
    emitOccupationAreaSearchCondition(this, current)
  }
  private fun occupationAreaCollector() =
    AreaSaveResultCollector(this)
  
  
  //////
  // イベント送信処理関係
  //////
  
  // 条件保存完了の通知
  internal val _savedConditions = MutableSharedFlow<Unit>()
  // 条件変更フラグ
  private val _changedCondition = MutableStateFlow(false)
  /**
   * Starts false; changeOperationCondition sets it to true and sentTDEventOfSearch puts it back to
   * false. Nothing else in this class writes it.
   */
  val changedCondition: StateFlow<Boolean> = _changedCondition
  /**
   * Overwrites the seven per-kind StateFlows from a whole condition without touching the save
   * queues, so no save runs, and initConditionsQuery, homeSearchCondition and badgeConditions keep
   * their previous values. A StateFlow ignores a value equal to its current one, so kinds that did
   * not change do not notify collectors.
   */
  fun updateCondition(condition: HomeSearchConditionModel) {
    viewModelScope.launch {
      _accessFrom.emit(condition.accessFromStationSearchCondition)
      _buildingAge.emit(condition.buildingAgeSearchCondition)
      _buildingStructure.emit(condition.buildingStructureSearchCondition)
      _cost.emit(condition.costSearchCondition)
      _feature.emit(condition.featureSearchCondition)
      _layout.emit(condition.layoutSearchCondition)
      _occupationArea.emit(condition.occupationAreaSearchCondition)
    }
  }
  
  fun changeOperationCondition() {
    viewModelScope.launch {
      _changedCondition.emit(true)
    }
  }
  
  /**
   * Clears the flag that changeOperationCondition raised.
   */
  fun sentTDEventOfSearch() {
    viewModelScope.launch {
      _changedCondition.emit(false)
    }
  }
  
  /**
   * Holds the last value passed to setIsResetAll, false until then; setting the same value twice
   * in a row notifies collectors only once.
   */
  private val _isResetAll = MutableStateFlow(false)
  val isResetAll: StateFlow<Boolean> = _isResetAll
  fun setIsResetAll(isResetAll: Boolean) {
    viewModelScope.launch {
      _isResetAll.emit(isResetAll)
    }
  }
  
  private val _changeBottomSheetHeightToMax = MutableSharedFlow<Boolean>()
  val changeBottomSheetHeightToMax: SharedFlow<Boolean> = _changeBottomSheetHeightToMax
  /**
   * Sent as a one-shot event: with no replay, a call made while nothing collects
   * changeBottomSheetHeightToMax is lost, and the launch keeps the caller from waiting on slow
   * subscribers.
   */
  fun changeBottomSheetHeight(pullUp: Boolean) {
    viewModelScope.launch {
      _changeBottomSheetHeightToMax.emit(pullUp)
    }
  }
  
  /**
   * This block must stay below every property above it: Kotlin runs property initializers and init
   * blocks in source order, so if it were moved higher it would collect flows that are still null.
   * Each kind gets its own coroutine in viewModelScope, which lasts until the view model is
   * cleared.
   */
  init {
    viewModelScope.launch {
      // transformLatest cancels the block still running for an older value when a newer one
      // arrives. For example, if A and then B are queued quickly, accessFrom ends at B, and A's
      // save is cancelled if it has not yet finished.
      _accessFromSaveQuery
        .transformLatest(accessFromStationTransform())
        .collect(accessFromStationCollector())
    }
    viewModelScope.launch {
      _buildingAgeSaveQuery
        .transformLatest(buildingAgeTransform())
        .collect(buildingAgeCollector())
    }
    viewModelScope.launch {
      _buildingStructureSaveQuery
        .transformLatest(buildingStructureTransform())
        .collect(buildingStructureCollector())
    }
    viewModelScope.launch {
      _costSaveQuery
        .transformLatest(costTransform())
        .collect(costCollector())
    }
    viewModelScope.launch {
      _featureSaveQuery
        .transformLatest(featureTransform())
        .collect(featureCollector())
    }
    viewModelScope.launch {
      _layoutSaveQuery
        .transformLatest(layoutTransform())
        .collect(layoutCollector())
    }
    viewModelScope.launch {
      _occupationAreaSaveQuery
        .transformLatest(occupationAreaTransform())
        .collect(occupationAreaCollector())
    }
  }
  
}
