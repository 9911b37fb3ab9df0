package com.calralix.myhome.rent.scenes.map_home_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.maps.android.SphericalUtil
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
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeCoordinatesSearchConditionMakeError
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber
import kotlin.math.abs

@ExperimentalSerializationApi
class MapHomeSearchViewModel(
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
) : ViewModel() {
    private var autoCompleteSessionToken: AutocompleteSessionToken? = null

    ///////////////////////////////////////////////////////
    // Data Flows
    ///////////////////////////////////////////////////////

    private val homeSearchConditionQuery = MutableSharedFlow<HomeGroupPositionCoordinateRegionModel>()
    /**
     * replay = 1 lets a UI that resubscribes get the latest search condition immediately.
     */
    private val _homeSearchConditionModel = MutableSharedFlow<HomeSearchConditionModel>(replay = 1)
    val homeSearchConditionModel: SharedFlow<HomeSearchConditionModel> = _homeSearchConditionModel

    private val homeInfoParentsQuery = MutableSharedFlow<HomeSearchConditionModel>()
    private val _homeInfoParents = MutableSharedFlow<List<HomeInfoParent>>(replay = 1)

    private val centerPositionSaveQuery = MutableSharedFlow<HomeGroupPositionCoordinateModel>()
    private val _centerPosition = MutableSharedFlow<List<HomeGroupPositionCoordinateModel>>(replay = 1)
    val centerPosition: SharedFlow<List<HomeGroupPositionCoordinateModel>> = _centerPosition

    private val positionCoordinateQuery = MutableSharedFlow<HomeSearchConditionModel>()
    private val _homeGroupPositionCoordinateModels = MutableSharedFlow<Set<HomeGroupPositionCoordinateModel>>(replay = 1)

    private val _hiddenHomeModelList = MutableSharedFlow<List<HiddenHomeModel>>()
    private val _informationButtonState = MutableSharedFlow<InformationButtonState>()

    /**
     * combine waits for a first value from each source. _informationButtonState is only fed by
     * toggleVisibilityOfHiddenHomeIcon, so no judged positions come out until that has been called
     * once. distinctUntilChanged skips re-judging when the same set, list and state arrive again.
     */
    private val homePositionJudgeQuery: SharedFlow<HomePositionJudgeQuery> = combine(
        _homeGroupPositionCoordinateModels,
        _hiddenHomeModelList,
        _informationButtonState
    ) { homeGroupPositionCoordinateModels, hiddenHomeModelList, informationButtonState ->
        Triple(homeGroupPositionCoordinateModels, hiddenHomeModelList, informationButtonState)
    }.distinctUntilChanged().map { (homeGroupPositionCoordinateModels, hiddenHomeModelList, informationButtonState) ->
        HomePositionJudgeQuery(
            homeGroupPositionCoordinateModels,
            hiddenHomeModelList,
            informationButtonState
        )
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * replay = 1 hands the last judged result to collectors that subscribe late.
     */
    private val _judgedPositionCoordinateModels = MutableSharedFlow<JudgedPositionCoordinateModels>(replay = 1)
    val judgedPositionCoordinateModels: SharedFlow<JudgedPositionCoordinateModels> =
        _judgedPositionCoordinateModels

    private val placesFindQuery = MutableSharedFlow<FindAutocompletePredictionsRequest>()
    /**
     * No replay: predictions emitted while the UI is not collecting are not delivered later.
     */
    private val _placesPredictions = MutableSharedFlow<List<AutocompletePrediction>>()
    val placesPredictions: SharedFlow<List<AutocompletePrediction>> = _placesPredictions


    private val placeGetQuery = MutableSharedFlow<FetchPlaceRequest>()
    private val _place = MutableSharedFlow<Place>()
    val place: SharedFlow<Place> = _place

    /**
     * StateFlow drops an emit equal to the current value, so reporting the same state twice
     * notifies nobody.
     */
    private val _mapInitializedState = MutableStateFlow<MapInitializedState>(MapInitializedState.None)
    val mapInitializedState: StateFlow<MapInitializedState> = _mapInitializedState

    ///////////////////////////////////////////////////////
    // My Favorite : お気に入り機能
    ///////////////////////////////////////////////////////

    private val _sortedHomeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    private val _favoriteModelList = MutableStateFlow<List<FavoriteModel>>(listOf())

    /**
     * This is cold and has no distinctUntilChanged, so every upstream change re-runs the judge
     * usecase. The two StateFlows start with empty lists, so the hidden-home list is what gates
     * the first run.
     */
    private val _homeParentJudgeQuery: Flow<HomeParentJudgeQuery> = combine(
        _favoriteModelList,
        _hiddenHomeModelList,
        _sortedHomeInfoParentList
    ) { favoriteList, hiddenHomeIds, homeInfoParentList ->
        Triple(favoriteList, hiddenHomeIds, homeInfoParentList)
    }.map { (favoriteList, hiddenHomeIds, homeInfoParentList) ->
        HomeParentJudgeQuery(favoriteList, hiddenHomeIds, homeInfoParentList)
    }

    ///////////////////////////////////////////////////////
    // Models/States
    ///////////////////////////////////////////////////////
    private val _judgedHomeInfoList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    val judgedHomeInfoList: StateFlow<List<HomeInfoParent>> = _judgedHomeInfoList

    private val _resultBottomSheetState = MutableStateFlow<ResultBottomSheetState>(ResultBottomSheetState.None)
    val resultBottomSheetState: StateFlow<ResultBottomSheetState> = _resultBottomSheetState


    /**
     * Emitting an equal list does not trigger a re-sort, because StateFlow skips equal values.
     */
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(listOf())
    private val _leadingPsids = mutableListOf<String>()

    init {
        viewModelScope.launch {
            centerPositionSaveQuery
                .flatMapLatest {
                    latestMapCenterPositionCoordinateSaveUsecase.execute(it)
                }
                .collect {
                    Timber.d("中心位置情報取得完了")
                }
        }
        viewModelScope.launch {
            latestMapCenterPositionCoordinateGetUsecase.execute(Unit).collect { result ->
                result.onSuccess { positionCoordinate ->
                    Timber.d("直近の中心点の取得完了")
                    // computeOffsetOrigin gives the point from which travelling 1500 m at the
                    // heading lands on the centre. Heading 180 yields the point 1500 m north, and
                    // heading 270 (at 175) the point 1500 m east. The latitude gap is about 1500 /
                    // 111000 ≈ 0.0135 degrees.
                    val gesture = SphericalUtil.computeOffsetOrigin(
                        LatLng(
                            positionCoordinate.latitude,
                            positionCoordinate.longitude
                        ), 1500.0, 180.0
                    )
                    val topLeft =
                        gesture?.let { PositionCoordinateModel(it.latitude, it.longitude) }
                    val gesture2 = SphericalUtil.computeOffsetOrigin(
                        LatLng(
                            positionCoordinate.latitude,
                            positionCoordinate.longitude
                        ), 1500.0, 270.0
                    )
                    val bottomRight =
                        gesture2?.let { PositionCoordinateModel(it.latitude, it.longitude) }
                    // computeOffsetOrigin returns null when no such origin exists, and then no
                    // region is emitted for this result.
                    if (topLeft != null && bottomRight != null) {
                        val model = HomeGroupPositionCoordinateRegionModel(
                            HomeGroupPositionCoordinateModel(
                                group = emptyList(),
                                centralCoordinate = positionCoordinate
                            ),
                            Span(
                                latitudeDelta = (topLeft.latitude - bottomRight.latitude),
                                longtudeDelta = (topLeft.longitude - bottomRight.longitude)
                            )
                        )
                        homeSearchConditionQuery.emit(model)
                    }
                }.onFailure {
                    Timber.e("中心点の取得エラー：$it")
                }
            }
        }
        viewModelScope.launch {
            homeSearchConditionQuery
                .flatMapLatest {
                    homeSearchConditionMakeUsecase.execute(it)
                }
                .collect {
                    Timber.d("homeSearchConditionQuery finish")
                }
        }
        viewModelScope.launch {
            homeSearchConditionMakeUsecase.homeSearchCondition()
                .collect { result ->
                    result.onSuccess {
                        _homeSearchConditionModel.emit(it)
                    }.onFailure { error ->
                        //TODO: ユーザーにエラーを通知すべき。現在はログに吐くのみ。
                        when (error) {
                            is HomeCoordinatesSearchConditionMakeError.LocationMakeConditionFailed -> {
                                Timber.e(error.throwable)
                            }
                            HomeCoordinatesSearchConditionMakeError.CentralCoordinateException -> {
                                Timber.e(error.toString())
                            }
                        }
                        Timber.e("homeSearchConditionQuery err : $error")
                    }
                }
        }
        viewModelScope.launch {
            homeInfoParentsQuery
                .flatMapLatest {
                    homeSearchUsecase.execute(it)
                }
                .collect {
                    Timber.d("住宅データを取得完了")
                    _homeInfoParents.emit(it)
                }
        }
        viewModelScope.launch {
            positionCoordinateQuery
                .flatMapLatest {
                    // A newer visible-region query cancels the coordinate search still in flight.
                    homeCoordinatesSearchUsecase.execute(it)
                }
                .collect {
                    Timber.d("住宅位置情報を取得完了")
                    it.onSuccess { models ->
                        _homeGroupPositionCoordinateModels.emit(models.toSet())
                    }.onFailure { error ->
                        //TODO: ユーザーにエラーを通知すべき。現在はログに吐くのみ。
                        Timber.e(error.toString())
                    }
                }
        }
        viewModelScope.launch {
            placesFindQuery.flatMapLatest {
                autoCompletePredictionsFindUsecase.execute(it)
            }.collect {
                Timber.d("場所情報取得完了")
                it.onSuccess { autoCompletePredictions ->
                    _placesPredictions.emit(autoCompletePredictions)
                }.onFailure { error ->
                    //TODO: ユーザーにエラーを通知すべき。現在はログに吐くのみ。
                    Timber.e(error.toString())
                }
            }
        }
        viewModelScope.launch {
            placeGetQuery.flatMapLatest {
                placeFetchUsecase.execute(it)
            }.collect {
                Timber.d("選択された場所情報取得完了")
                it.onSuccess { place ->
                    _place.emit(place)
                }.onFailure { error ->
                    //TODO: ユーザーにエラーを通知すべき。現在はログに吐くのみ。
                    Timber.e(error.toString())
                }
            }
        }
        viewModelScope.launch {
            cachedMyFavoriteRepository.getCachedFavorites().collect { favoriteModelList ->
                _favoriteModelList.emit(
                    favoriteModelList
                )
            }
        }
        viewModelScope.launch {
            // Any change to favourites, hidden homes or the sorted list cancels the previous judge
            // and starts a new one.
            _homeParentJudgeQuery.flatMapLatest {
                homeParentJudgeUsecase.execute(it)
            }.collect {
                _judgedHomeInfoList.emit(it)
            }
        }
        // Keep this launch after the collectors at 287 and the eager share at 93.
        // _hiddenHomeModelList has no replay, so a list emitted before both combines subscribe is
        // lost, and neither combine produces anything until it receives one.
        viewModelScope.launch {
            hiddenHomeLoadUsecase.execute(Unit)
                .collect {
                    it.onSuccess { hiddenHomeModelList ->
                        _hiddenHomeModelList.emit(hiddenHomeModelList)
                    }.onFailure { error -> Timber.e("$error") }
                }
        }
        viewModelScope.launch {
            homePositionJudgeQuery.flatMapLatest {
                homePositionJudgeUsecase.execute(it)
            }.collect {
                Timber.d("homePositionJudgeQuery finish")
                _judgedPositionCoordinateModels.emit(it)
            }
        }

        initSortChildHome()
    }

    private fun initSortChildHome() {
        viewModelScope.launch {
            // _homeInfoParents only gets a value after a cluster click. Until then nothing is
            // sorted, because combine needs all three sources.
            combine(
                _homeInfoParents,
                _favoriteModelList,
                _alternativeHomeList,
                ::Triple
            ).collect { (parentList, favoriteModelList, alternativeHomeList) ->
                val favoriteUnitMap = favoriteModelList.associate { it.unitId to it.lottNo }.toMutableMap()
                alternativeHomeList.forEach {
                    favoriteUnitMap[it.unitId] = it.lottNo
                }
                // Each parent gets a score triple, sorted descending by first, then second, then
                // third. first is 1000 × floorNo, so floor 3 scores 3000 and the floor dominates.
                // second always stays 0 here.
                val sortedList = parentList.map { parent ->
                    val tmp = parent.copy[1]
                    var score = Triple(1000 * tmp.floorNo,//階層
                        0,
                        0
                    )
                    tmp.units.forEach {
                        if (favoriteUnitMap.containsKey(it.unitId)) {
                            //関心が高いhomeInfoのscoreを加点する
                            val unitNo = it.unitNo
                            val lottNo = favoriteUnitMap[unitNo]
                            if (lottNo != null) {
                                // Both strings are expected as two '/'-separated integers, or with
                                // "null" as the first part. A missing second part or a non-numeric
                                // part throws in toInt or the index access.
                                val unitNoDoubleArray = unitNo.split("/")
                                val lottNoDoubleArray = lottNo.split("/")
                                if (unitNoDoubleArray[0] == "null" && lottNoDoubleArray[0] != "null") {
                                    // Example: lottNo "2/3" with a unitNo starting "null" adds 2 ×
                                    // 50 + 3 × 100 = 400 to third.
                                    score = Triple(
                                        score.first,
                                        score.second,
                                        score.third + (lottNoDoubleArray[0].toInt() * 50) + (lottNoDoubleArray[1].toInt()) * 100
                                    )
                                } else if (unitNoDoubleArray[0] != "null" && lottNoDoubleArray[0] != "null") {
                                    score = Triple(
                                        score.first,
                                        score.second,
                                        score.third + (abs((unitNoDoubleArray[0]).toInt() - (lottNoDoubleArray[1]).toInt()) * 50) + (abs(
                                            (unitNoDoubleArray[1]).toInt() - (lottNoDoubleArray[0]).toInt()
                                        ) * 100)
                                    )
                                } else if (unitNoDoubleArray[0] != "null" && lottNoDoubleArray[0] == "null") {
                                    score = Triple(
                                        score.first,
                                        score.second,
                                        score.third + (abs((lottNoDoubleArray[1]).toInt() - (unitNoDoubleArray[0]).toInt()) * 50) + (abs(
                                            (unitNoDoubleArray[1]).toInt() - (lottNoDoubleArray[1]).toInt()
                                        ) * 100)
                                    )
                                } else if (unitNoDoubleArray[0] == "null" && lottNoDoubleArray[0] == "null") {
                                    score = Triple(
                                        score.first,
                                        score.second,
                                        score.third + (abs((lottNoDoubleArray[1]).toInt() - (unitNoDoubleArray[1]).toInt()) * 100)
                                    )
                                }
                            }
                        }
                    }
                    if (alternativeHomeList.isNotEmpty()) {
                        // groupBy keeps encounter order, so only the group of the first
                        // alternative's homeId is used. first() cannot fail because the list was
                        // checked as non-empty.
                        val alternativeParent =
                            alternativeHomeList.groupBy { it.homeId }.map { (homeId, value) ->
                                HomeInfoParent.create(homeId, value)
                            }.first()
                        if (alternativeParent.homeId == parent.homeId) {
                            // minus drops only the first matching child, then the alternative is
                            // appended, so it ends up last among the children.
                            parent.children = (parent.children - alternativeParent.copy[1]).toMutableList()
                            //最下位に候補を挿入
                            parent.children.add(alternativeParent.copy[1])
                            // Resets the score to 10000 × floorNo and drops any favourite points.
                            // On floor 3 that is 30000, against 3000 for a plain parent on the
                            // same floor.
                            score = Triple(10000 * tmp.floorNo, 0, 0)
                        }
                    }
                    Pair(parent, score)
                }.sortedWith(
                    compareByDescending<Pair<HomeInfoParent, Triple<Int, Int, Int>>> { it.second.first }
                        .thenByDescending { it.second.second }
                        .thenByDescending { it.second.third }
                ).map {
                    it.first
                }
                _sortedHomeInfoParentList.emit(sortedList)
            }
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
            positionCoordinateQuery.emit(model)
        }
    }

    /**
     * Mapピン（クラスター）が押下された場合のイベント
     */
    fun onClusterClick(model: HomeSearchConditionModel) {
        Timber.d("onClusterClick が呼ばれました")
        viewModelScope.launch {
            homeInfoParentsQuery.emit(model)
        }
    }

    /**
     *  検索フィールドに入力された文字列から予測される場所を検索する
     */
    fun onInputPlaceText(query: String) {
        // One token is reused for every keystroke and for the following place fetch, so the Places
        // API treats them as one autocomplete session.
        if (autoCompleteSessionToken == null) {
            autoCompleteSessionToken = AutocompleteSessionToken.newInstance()
        }
        viewModelScope.launch {
            val request = FindAutocompletePredictionsRequest
                .builder()
                .setQuery(query)
                .setCountries("jp")
                .setSessionToken(autoCompleteSessionToken)
                .build()
            placesFindQuery.emit(request)
        }
    }

    /**
     * 場所の空間情報を取得するために必要となるPlaceIdを押下された場所の予測情報リストから取得して、地域情報を取得する。
     */
    fun onPlacePredictionSelected(placeId: String) {
        viewModelScope.launch {
            val request = FetchPlaceRequest.builder(
                placeId,
                listOf(Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
            )
                .setSessionToken(autoCompleteSessionToken)
                .build()
            placeGetQuery.emit(request)
        }
    }

    ///////////////////////////////////////////////////////
    // UI Changes
    ///////////////////////////////////////////////////////
    fun onMapReady(state: MapInitializedState) {
        viewModelScope.launch {
            _mapInitializedState.emit(state)
            // Fixed starting centre with a 0.02-degree span, about 2.2 km north to south.
            val model = HomeGroupPositionCoordinateRegionModel(
                HomeGroupPositionCoordinateModel(
                    listOf(),
                    PositionCoordinateModel(35.68944, 139.69167)
                ),
                Span(
                    latitudeDelta = LATITUDE_DELTA,
                    longtudeDelta = LONGTUDE_DELTA
                )
            )
            homeSearchConditionQuery.emit(model)
        }
    }

    companion object {
        const val LATITUDE_DELTA = 0.02
        const val LONGTUDE_DELTA = 0.02
    }

    fun toggleVisibilityOfHiddenHomeIcon(state: InformationButtonState) {
        viewModelScope.launch {
            _informationButtonState.emit(state)
        }
    }

    fun onClickChildHome(homeInfoParent: HomeInfoParent) {
        viewModelScope.launch {
            _resultBottomSheetState.emit(
                ResultBottomSheetState.ChildHomes(
                    homeInfoParent
                )
            )
        }
    }

    fun onBackToSearchResult() {
        viewModelScope.launch {
            _resultBottomSheetState.emit(
                ResultBottomSheetState.ParentHomes
            )
        }
    }

    fun onCloseSearchResult() {
        viewModelScope.launch {
            _resultBottomSheetState.emit(
                ResultBottomSheetState.None
            )
        }
    }

    fun onUpdateAlternativeHomeList(homeInfo: List<HomeInfo>) {
        viewModelScope.launch {
            _alternativeHomeList.emit(homeInfo)
        }
    }

    fun resetLeadingPsids() {
        _leadingPsids.clear()
    }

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
         * modelClass is not checked. Whatever class is requested, this returns a
         * MapHomeSearchViewModel cast to T, so callers must only ask for that class.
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
