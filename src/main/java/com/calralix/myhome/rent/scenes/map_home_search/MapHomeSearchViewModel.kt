/*
 * Connects a map home-search screen to its use cases. User actions such as map ready, region
 * change, cluster tap, place text input and prediction choice are emitted onto query flows. The
 * init block collects each query flow through transformLatest into a collector object that
 * receives this view model, and those collectors write results back into the internal flows
 * declared here. Combined flows join favourites, hidden homes and search results into judge
 * queries. The UI reads the public StateFlow and SharedFlow views, and the init launches must run
 * in the order noted there.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Ok
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomeCoordinatesSearchUsecase
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomePositionJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeQuery
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionMakeUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateGetUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateSaveUsecase
import com.calralix.myhome.rent.domain.usecases.models.JudgedPositionCoordinateModels
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.HomeGroupPositionCoordinateRegionModel
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.Span
import com.calralix.myhome.rent.domain.usecases.places.AutoCompletePredictionsFindUsecase
import com.calralix.myhome.rent.domain.usecases.places.PlaceFetchUsecase
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * Most dependencies are internal so the helper objects, which receive this view model, can call
 * them; the get use case, the favourite cache and the hidden-home loader are private and only used
 * in init.
 */
@ExperimentalSerializationApi
class MapHomeSearchViewModel(
    internal val homeSearchUsecase: HomeSearchUsecase,
    internal val homeCoordinatesSearchUsecase: HomeCoordinatesSearchUsecase,
    internal val homeSearchConditionMakeUsecase: HomeSearchConditionMakeUsecase,
    internal val latestMapCenterPositionCoordinateSaveUsecase: LatestMapCenterPositionCoordinateSaveUsecase,
    private val latestMapCenterPositionCoordinateGetUsecase: LatestMapCenterPositionCoordinateGetUsecase,
    internal val autoCompletePredictionsFindUsecase: AutoCompletePredictionsFindUsecase,
    internal val placeFetchUsecase: PlaceFetchUsecase,
    private val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    internal val homeParentJudgeUsecase: HomeParentJudgeUsecase,
    private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
    internal val homePositionJudgeUsecase: HomePositionJudgeUsecase
) : ViewModel() {
    /**
     * Created on the first onInputPlaceText call while null and reused for every later input;
     * nothing in this class sets it back to null.
     */
    internal var autoCompleteSessionToken: AutocompleteSessionToken? = null

    ///////////////////////////////////////////////////////
    // Data Flows
    ///////////////////////////////////////////////////////

    internal val homeSearchConditionQuery = MutableSharedFlow<HomeGroupPositionCoordinateRegionModel>()
    /**
     * replay = 1 lets a late collector, including the take(1) in historyConditionLoad, receive the
     * latest condition; null values reach the fragment but historyConditionLoad filters them out.
     */
    internal val _homeSearchConditionModel = MutableSharedFlow<HomeSearchConditionModel?>(replay = 1)
    val homeSearchConditionModel: SharedFlow<HomeSearchConditionModel?> = _homeSearchConditionModel

    /**
     * Fed only by onClusterClick; without replay, a query emitted while no collector is subscribed
     * is dropped.
     */
    private val homeInfoParentsQuery = MutableSharedFlow<HomeSearchConditionModel>()
    internal val _homeInfoParents = MutableSharedFlow<List<HomeInfoParent>>(replay = 1)

    /**
     * Fed by onPlaceSelected and consumed by the LatestMapCenterSaveFlow pipeline in init.
     */
    private val centerPositionSaveQuery = MutableSharedFlow<HomeGroupPositionCoordinateModel>()
    internal val _centerPosition = MutableSharedFlow<List<HomeGroupPositionCoordinateModel>>(replay = 1)
    val centerPosition: SharedFlow<List<HomeGroupPositionCoordinateModel>> = _centerPosition

    /**
     * Fed by searchHomePosition; its results end the loading state through the onEach in init.
     */
    private val positionCoordinateQuery = MutableSharedFlow<HomeSearchConditionModel>()
    /**
     * A Set, so equal position models collapse into one; replay = 1 gives the judge combine the
     * last value when it subscribes.
     */
    internal val _homeGroupPositionCoordinateModels = MutableSharedFlow<Set<HomeGroupPositionCoordinateModel>>(replay = 1)

    /**
     * Feeds both homePositionJudgeQuery and _homeParentJudgeQuery.
     */
    internal val _hiddenHomeModelList = MutableSharedFlow<List<HiddenHomeModel>>()
    /**
     * No replay and no initial value, so the judge combine below produces nothing until
     * toggleVisibilityOfHiddenHomeIcon has been called at least once.
     */
    private val _informationButtonState = MutableSharedFlow<InformationButtonState>()

    /**
     * combine needs one value from each of the three sources before its first query;
     * distinctUntilChanged drops a query equal to the previous one; Eagerly subscribes at
     * construction, so the combine is already listening when the hidden-home load starts in init.
     */
    private val homePositionJudgeQuery: SharedFlow<HomePositionJudgeQuery> = HomePositionJudgeQueryFlow(
        combine(
            _homeGroupPositionCoordinateModels,
            _hiddenHomeModelList,
            _informationButtonState,
            HomePositionJudgeQueryFunction
        ).distinctUntilChanged()
    ).shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * replay = 1, so findHomeGroups and homeSearch see the last judged result even when collected
     * later.
     */
    internal val _judgedPositionCoordinateModels = MutableSharedFlow<JudgedPositionCoordinateModels>(replay = 1)
    val judgedPositionCoordinateModels: SharedFlow<JudgedPositionCoordinateModels> =
        _judgedPositionCoordinateModels

    /**
     * Each emission also turns placeAutoCompletes to Loading before any predictions come back.
     */
    internal val placesFindQuery = MutableSharedFlow<FindAutocompletePredictionsRequest>()
    /**
     * No replay: predictions emitted while nothing collects are lost, although placeAutoCompletes
     * collects eagerly.
     */
    internal val _placesPredictions = MutableSharedFlow<List<AutocompletePrediction>>()
    val placesPredictions: SharedFlow<List<AutocompletePrediction>> = _placesPredictions


    /**
     * Fed by onPlacePredictionSelected through emitPlacePredictionSelectedQuery.
     */
    internal val placeGetQuery = MutableSharedFlow<FetchPlaceRequest>()
    internal val _place = MutableSharedFlow<Place>()
    val place: SharedFlow<Place> = _place

    /**
     * Starts at None and changes only in onMapReady.
     */
    private val _mapInitializedState = MutableStateFlow<MapInitializedState>(MapInitializedState.None)
    val mapInitializedState: StateFlow<MapInitializedState> = _mapInitializedState

    ///////////////////////////////////////////////////////
    // My Favorite : お気に入り機能
    ///////////////////////////////////////////////////////

    internal val _sortedHomeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    /**
     * Starts empty, so neither combine that reads it waits for the first favourite list.
     */
    internal val _favoriteModelList = MutableStateFlow<List<FavoriteModel>>(listOf())

    /**
     * The combiner is named with its full path because the imported HomeParentJudgeQuery from the
     * home_search use case package has the same simple name. Favourites and the sorted list are
     * StateFlows with initial values, so only the hidden-home list holds back the first query.
     * This flow is cold and collected once, in init.
     */
    private val _homeParentJudgeQuery: Flow<HomeParentJudgeQuery> = HomeParentJudgeQueryFlow(
        combine(
            _favoriteModelList,
            _hiddenHomeModelList,
            _sortedHomeInfoParentList,
            com.calralix.myhome.rent.scenes.map_home_search.HomeParentJudgeQuery
        )
    )

    ///////////////////////////////////////////////////////
    // Models/States
    ///////////////////////////////////////////////////////
    internal val _judgedHomeInfoList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    val judgedHomeInfoList: StateFlow<List<HomeInfoParent>> = _judgedHomeInfoList

    /**
     * Moved to ChildHomes, ParentHomes or None by the three click handlers; as a StateFlow,
     * emitting a value equal to the current one does not reach collectors.
     */
    internal val _resultBottomSheetState = MutableStateFlow<ResultBottomSheetState>(ResultBottomSheetState.None)
    val resultBottomSheetState: StateFlow<ResultBottomSheetState> = _resultBottomSheetState


    /**
     * Set by onUpdateAlternativeHomeList; the empty start keeps the sort combine from waiting on
     * it.
     */
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(listOf())
    /**
     * A plain list rather than a flow, so clearing or filling it notifies no collector.
     */
    internal val _leadingPsids = mutableListOf<String>()

    ///////////////////////////////////////////////////////
    // UI States : states the fragment's collectors read
    ///////////////////////////////////////////////////////

    /** Loading from a coordinate or cluster search request until its result arrives. */
    private val _loadState = MutableStateFlow<LoadingState>(LoadingState.Finish)
    /**
     * Set to Loading by searchHomePosition and onClusterClick. Every result from either search
     * pipeline sets it back to Finish, whichever search the result belongs to.
     */
    val loadState: StateFlow<LoadingState> = _loadState

    /** Default when a coordinate search finds other homes (old markers go), Finish with the judged positions. */
    internal val homeSearchStart = MutableSharedFlow<HomeSearchUIState>()
    /**
     * Eagerly collected, so a judged result arriving before any UI collector is still held as the
     * current state.
     */
    val homeSearch: StateFlow<HomeSearchUIState> = merge(
        homeSearchStart,
        judgedPositionCoordinateModels.map { HomeSearchUIState.Finish(it.homeGroupPositionCoordinateModels) }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, HomeSearchUIState.Default)

    /**
     * Default when no map centre was saved yet, Finish with the first condition made around the
     * saved one (the fragment saves it, so later conditions go to collectHomeSearchCondition).
     */
    private val historyConditionDefault = MutableSharedFlow<HistoryHomeSearchUIState>()
    /**
     * replay = 1 hands a late collector whichever of Default or Finish came last; take(1) means
     * later conditions never reach this flow.
     */
    val historyConditionLoad: SharedFlow<HistoryHomeSearchUIState> = merge(
        historyConditionDefault,
        homeSearchConditionModel.filterNotNull().take(1).map { HistoryHomeSearchUIState.Finish(it) }
    ).shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /** The homes of the shown marker, each time favourite or hidden judgement changes them. */
    val homeGroupHomeQuery: Flow<HomeGroupHomeQueryUIState> =
        judgedHomeInfoList.map { HomeGroupHomeQueryUIState.Finish(it) }

    /**
     * StateFlow conflation means several quick inputs show a single Loading; each prediction list
     * replaces it with Finish.
     */
    val placeAutoCompletes: StateFlow<PlaceAutoCompleteUIState> = merge(
        placesFindQuery.map { PlaceAutoCompleteUIState.Loading },
        placesPredictions.map { PlaceAutoCompleteUIState.Finish(it) }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, PlaceAutoCompleteUIState.Default)

    /**
     * Set directly by onSelectPrediction; null clears the choice.
     */
    private val _selectedPredictions = MutableStateFlow<AutocompletePrediction?>(null)
    val selectedPredictions: StateFlow<AutocompletePrediction?> = _selectedPredictions

    /** The fetched place as a map centre; null for a place without coordinates. */
    val selectedPlace: Flow<HomeGroupPositionCoordinateModel?> = place.map { place ->
        place.latLng?.let { HomeGroupPositionCoordinateModel(emptyList(), PositionCoordinateModel(it.latitude, it.longitude)) }
    }

    /**
     * The raw button state without replay, so only collectors already subscribed see a toggle.
     */
    val visibilityOfHiddenHomeRealTime: SharedFlow<InformationButtonState> = _informationButtonState

    /**
     * Markers of the judged positions, batchSize at a time with a pause between batches, then
     * Finish with all of them.
     */
    fun findHomeGroups(batchSize: Int): Flow<HomePositionFindUIState> =
        judgedPositionCoordinateModels.transformLatest { judged ->
            judged.homeGroupPositionCoordinateModels.chunked(batchSize).forEach { batch ->
                batch.forEach { emit(HomePositionFindUIState.FindingAction(it)) }
                // yield lets other coroutines run between batches. With 5 positions and batchSize
                // 2, the chunks are 2, 2 and 1, giving five FindingAction emissions and three
                // yields before Finish. chunked throws for a batchSize of zero or less.
                // transformLatest cancels this loop when a newer judged result arrives.
                yield()
            }
            // Emitted only once every batch has been emitted without cancellation.
            emit(HomePositionFindUIState.Finish(judged.homeGroupPositionCoordinateModels))
        }

    /**
     * Each launch pairs a source flow with a collector object given this view model;
     * transformLatest cancels the work for an older query as soon as a newer one arrives.
     */
    init {
        viewModelScope.launch {
            // Saves each chosen map centre; a new choice cancels a save still running for the
            // previous one.
            centerPositionSaveQuery
                .transformLatest { LatestMapCenterSaveFlow(this@MapHomeSearchViewModel)(this, it) }
                .collect(CoordinateSaveResultCollector)
        }
        viewModelScope.launch {
            // Default is emitted only for an Ok result whose value is empty; a non-empty Ok and
            // any error go straight to the collector without it.
            latestMapCenterPositionCoordinateGetUsecase.execute(Unit)
                .onEach { if (it is Ok && it.value.isEmpty()) historyConditionDefault.emit(HistoryHomeSearchUIState.Default) }
                .collect(LatestMapCenterPositionCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Conditions are made from the region sent by onMapReady.
            homeSearchConditionQuery
                .transformLatest { HomeSearchConditionMakeFlatMapper(this@MapHomeSearchViewModel)(this, it) }
                .collect(NoOpHomeSearchConditionMakeCollector)
        }
        viewModelScope.launch {
            // Every condition this use case produces is handed to HomeSearchConditionCollector,
            // separately from the query pipeline above.
            homeSearchConditionMakeUsecase.homeSearchCondition()
                .collect(HomeSearchConditionCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Cluster search: onEach marks loading finished for every produced item, before the
            // collector handles it.
            homeInfoParentsQuery
                .transformLatest { HomeSearchFlatMapper(this@MapHomeSearchViewModel)(this, it) }
                .onEach { _loadState.emit(LoadingState.Finish) }
                .collect(HomeSearchResultCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Coordinate search, ending loading the same way as the cluster search.
            positionCoordinateQuery
                .transformLatest { HomeCoordinatesFlatMapTransform(this@MapHomeSearchViewModel).invoke(this, it) }
                .onEach { _loadState.emit(LoadingState.Finish) }
                .collect(HomeCoordinatesSearchResultCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Autocomplete: a newer text query cancels the lookup for the previous one.
            placesFindQuery
                .transformLatest { AutoCompleteFlatMapTransform(this@MapHomeSearchViewModel).invoke(this, it) }
                .collect(PlacesPredictionCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Place fetch for a chosen prediction; a newer choice cancels the pending fetch.
            placeGetQuery
                .transformLatest { PlaceFetchFlatMapTransform(this@MapHomeSearchViewModel).invoke(this, it) }
                .collect(PlaceFetchCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // Keeps _favoriteModelList in step with the favourite cache through
            // FavoriteListCollector.
            cachedMyFavoriteRepository.cachedFavorites.collect(FavoriteListCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // A parent judge query is produced again whenever favourites, hidden homes or the
            // sorted list change.
            _homeParentJudgeQuery
                .transformLatest { HomeParentJudgeFlow(this@MapHomeSearchViewModel)(this, it) }
                .collect(HomeParentJudgeResultCollector(this@MapHomeSearchViewModel))
        }
        // Keep this launch after the collectors above and the eager share of homePositionJudgeQuery.
        // _hiddenHomeModelList has no replay, so a list emitted before both combines subscribe is
        // lost, and neither combine produces anything until it receives one.
        viewModelScope.launch {
            hiddenHomeLoadUsecase.execute(Unit).collect(HiddenHomeLoadResultCollector(this@MapHomeSearchViewModel))
        }
        viewModelScope.launch {
            // homePositionJudgeQuery is shared without replay, so this collector sees only queries
            // produced after it subscribes; none can be produced before the first visibility
            // toggle.
            homePositionJudgeQuery
                .transformLatest { HomePositionJudgeFlow(this@MapHomeSearchViewModel)(this, it) }
                .collect(JudgedPositionResultCollector(this@MapHomeSearchViewModel))
        }

        // Started last; its combine also waits on _homeInfoParents.
        initSortChildHome()
    }

    private fun initSortChildHome() {
        viewModelScope.launch {
            // _homeInfoParents has replay but no initial value, so nothing is sorted until it
            // receives its first list; the favourite and alternative lists start empty and never
            // hold back the combine.
            combine(
                _homeInfoParents,
                _favoriteModelList,
                _alternativeHomeList,
                ::Triple
            ).collect(SortChildHomeCollector(this@MapHomeSearchViewModel))
        }
    }

    ///////////////////////////////////////////////////////
    // User Interactions
    ///////////////////////////////////////////////////////

    /**
     * TODO: Placeの選択を検知するメソッド。
     */
    fun onPlaceSelected(position: HomeGroupPositionCoordinateModel) {
        Timber.d("onPlaceSelected が呼ばれました")
        viewModelScope.launch {
            centerPositionSaveQuery.emit(position)
        }
    }


    /**
     * TODO: Map表示領域の変更を検知するメソッド。
     */
    fun searchHomePosition(model: HomeSearchConditionModel) {
        Timber.d("searchHomePosition が呼ばれました")
        viewModelScope.launch {
            // Loading is set before the query goes out, so the UI shows it before the search
            // starts; the Finish comes from the onEach in init.
            _loadState.emit(LoadingState.Loading)
            positionCoordinateQuery.emit(model)
        }
    }

    /**
     * Mapピン（クラスター）が押下された場合のイベント
     */
    fun onClusterClick(model: HomeSearchConditionModel) {
        Timber.d("onClusterClick が呼ばれました")
        viewModelScope.launch {
            // Same order as searchHomePosition, but the query goes to the cluster pipeline.
            _loadState.emit(LoadingState.Loading)
            homeInfoParentsQuery.emit(model)
        }
    }

    /**
     *  検索フィールドに入力された文字列から予測される場所を検索する
     */
    fun onInputPlaceText(query: String) {
        // One token covers every input until something else clears it.
        if (autoCompleteSessionToken == null) {
            autoCompleteSessionToken = AutocompleteSessionToken.newInstance()
        }
        viewModelScope.launch {
            emitInputPlaceTextQuery(query)
        }
    }

    fun onSelectPrediction(prediction: AutocompletePrediction?) {
        // Set synchronously, with no coroutine, so the new value is visible as soon as this
        // returns.
        _selectedPredictions.value = prediction
    }

    /**
     * 場所の空間情報を取得するために必要となるPlaceIdを押下された場所の予測情報リストから取得して、地域情報を取得する。
     */
    fun onPlacePredictionSelected(placeId: String) {
        viewModelScope.launch {
            emitPlacePredictionSelectedQuery(placeId)
        }
    }

    ///////////////////////////////////////////////////////
    // UI Changes
    ///////////////////////////////////////////////////////
    fun onMapReady(state: MapInitializedState) {
        viewModelScope.launch {
            // The map state is published before the starting region query, so collectors see the
            // new state first.
            _mapInitializedState.emit(state)
            // A fixed starting centre with both spans taken from the companion constants; calling
            // this again sends another query, and transformLatest cancels the older one.
            val model = HomeGroupPositionCoordinateRegionModel(
                HomeGroupPositionCoordinateModel(
                    listOf(),
                    PositionCoordinateModel(35.68944, 139.69167)
                ),
                Span(
                    latitudeDelta = LATITUDE_DELTA,
                    longitudeDelta = LONGTUDE_DELTA
                )
            )
            homeSearchConditionQuery.emit(model)
        }
    }

    companion object {
        /**
         * Used, together with LONGTUDE_DELTA, only as the spans of the region sent by onMapReady.
         */
        const val LATITUDE_DELTA = 0.02
        const val LONGTUDE_DELTA = 0.02
    }

    fun toggleVisibilityOfHiddenHomeIcon(state: InformationButtonState) {
        viewModelScope.launch {
            // The first call here lets the position judge combine produce its first query.
            _informationButtonState.emit(state)
        }
    }

    fun onClickChildHome(homeInfoParent: HomeInfoParent) {
        viewModelScope.launch {
            // Opens the child-home view for the tapped parent.
            _resultBottomSheetState.emit(
                ResultBottomSheetState.ChildHomes(
                    homeInfoParent
                )
            )
        }
    }

    fun onBackToSearchResult() {
        viewModelScope.launch {
            // Returns the sheet to the parent list.
            _resultBottomSheetState.emit(
                ResultBottomSheetState.ParentHomes
            )
        }
    }

    fun onCloseSearchResult() {
        viewModelScope.launch {
            // None is also the initial state, so closing an already closed sheet emits nothing
            // new.
            _resultBottomSheetState.emit(
                ResultBottomSheetState.None
            )
        }
    }

    fun onUpdateAlternativeHomeList(homeInfo: List<HomeInfo>) {
        viewModelScope.launch {
            // A list equal to the current one is conflated, so the child-home sort does not run
            // again.
            _alternativeHomeList.emit(homeInfo)
        }
    }

    fun resetLeadingPsids() {
        // Clears in place with no emission, so nothing downstream is told.
        _leadingPsids.clear()
    }

    /**
     * Holds the same eleven dependencies as the view model and passes them through unchanged.
     */
    class Factory(
        private val homeSearchUsecase: HomeSearchUsecase,
        private val homeCoordinatesSearchUsecase: HomeCoordinatesSearchUsecase,
        private val homeSearchConditionMakeUsecase: HomeSearchConditionMakeUsecase,
        private val latestMapCenterPositionCoordinateSaveUsecase: LatestMapCenterPositionCoordinateSaveUsecase,
        private val latestMapCenterPositionCoordinateGetUsecase: LatestMapCenterPositionCoordinateGetUsecase,
        private val autoCompletePredictionsFindUsecase: AutoCompletePredictionsFindUsecase,
        private val placeFetchUsecase: PlaceFetchUsecase,
        private val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
        private val homeParentJudgeUsecase: HomeParentJudgeUsecase,
        private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
        private val homePositionJudgeUsecase: HomePositionJudgeUsecase
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not consulted: it always builds a MapHomeSearchViewModel from the held
         * dependencies, in constructor order, and casts it to T without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MapHomeSearchViewModel(
                homeSearchUsecase,
                homeCoordinatesSearchUsecase,
                homeSearchConditionMakeUsecase,
                latestMapCenterPositionCoordinateSaveUsecase,
                latestMapCenterPositionCoordinateGetUsecase,
                autoCompletePredictionsFindUsecase,
                placeFetchUsecase,
                cachedMyFavoriteRepository,
                homeParentJudgeUsecase,
                hiddenHomeLoadUsecase,
                homePositionJudgeUsecase
            ) as T
        }
    }

}
