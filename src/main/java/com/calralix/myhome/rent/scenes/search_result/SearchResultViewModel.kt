package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import com.calralix.myhome.rent.domain.usecases.campaign.CampaignGetUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeGroupsSearchUseCase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchPaginationParameter
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParamMakeUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.NewArrivalHomeSearchConditionRegisteredJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsRegisterUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SearchResultViewModel(
    private val savedSearchConditionsRegisterUsecase: SavedSearchConditionsRegisterUsecase,
    private val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
    private val newArrivalHomeSearchConditionJudgeUsecase: NewArrivalHomeSearchConditionRegisteredJudgeUsecase,
    private val campaignGetUsecase: CampaignGetUsecase,
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase,
    private val homeSearchParamMakeUsecase: HomeSearchParamMakeUsecase,
    private val homeGroupsSearchUseCase: HomeGroupsSearchUseCase
) : ViewModel() {

    //----------parent search--------
    private var latestSearchParam: HomeSearchParameter? = null

    //----------//parent search--------

    private val _sameSearchConditionJudgeQuery = MutableSharedFlow<HomeSearchOptions>()
    /**
     * Carries either a saved condition id or one of the strings "チェック済み" or "未登録", so observers
     * must tell an id from these strings.
     */
    private val _isRegisteredSearchCondition = MutableLiveData<LiveDataEvent<String>>()
    val isRegisteredSearchCondition: LiveData<LiveDataEvent<String>> get() = _isRegisteredSearchCondition
    private val _bookmarkList = MutableStateFlow<List<FavoriteModel>>(listOf())
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(listOf())
    private val _sortedHomeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    val sortedHomeInfoParentList = _sortedHomeInfoParentList.asStateFlow()
    private val _homeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    private val _homeInfoList = MutableStateFlow<List<HomeInfo>>(listOf())
    val homeInfoList = _homeInfoList.asStateFlow()

    /**
     * Placeholder until the first successful search. Its home list is empty. Its queryOptions are
     * read by onSearch even before any result.
     */
    private val _responseHomeSearchResults =
        MutableStateFlow<ResponseHomeSearchGroupResultsModel>(
            ResponseHomeSearchGroupResultsModel(
                0,
                1,
                1,
                1,
                1,
                1,
                1,
                0,
                listOf()
            )
        )
    val responseHomeSearchResults = _responseHomeSearchResults.asStateFlow()

    private val _savedSearchConditionsRegisterQuery = MutableSharedFlow<List<NewlyArrivalOptions>>()
    private val _savedSearchConditionsRegister = MutableLiveData<LiveDataEvent<String>>()
    val resultRegisterSearchCondition: LiveData<LiveDataEvent<String>>
        get() = _savedSearchConditionsRegister
    private val _savedSearchConditionsDeleteQuery = MutableSharedFlow<String>()
    private val _savedSearchConditionsDelete = MutableLiveData<LiveDataEvent<Boolean>>()
    val resultDeleteSearchCondition: LiveData<LiveDataEvent<Boolean>>
        get() = _savedSearchConditionsDelete
    private val _campaignGetQuery = MutableSharedFlow<Unit>()
    private val _campaignGet = MutableLiveData<LiveDataEvent<CampaignModel>>()
    val campaign: LiveData<LiveDataEvent<CampaignModel>>
        get() = _campaignGet
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()
    private val _shouldDisplayMailIcon = MutableLiveData<LiveDataEvent<Boolean>>()
    val shouldDisplayMailIcon: LiveData<LiveDataEvent<Boolean>>
        get() = _shouldDisplayMailIcon

    /**
     * Emitting never suspends. When the one buffer slot is full, the newest request is dropped and
     * the one already queued is kept.
     */
    private val _homeSearchParamMakeQuery = MutableSharedFlow<HomeSearchParamMakeQueryModel>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * Starts true. It is read into ShowParentHomes and ShowError on every result.
     */
    private val _isFirstSearch = MutableStateFlow(true)
    val isFirstSearch = _isFirstSearch
    private val _isPullDownSearch = MutableStateFlow(false)
    val isPullDownSearch = _isPullDownSearch
    private val _homeSearchQuery = MutableSharedFlow<HomeSearchParameter>()
    private val _searchResultState =
        MutableStateFlow<SearchResultState>(SearchResultState.None)
    val searchResultState: StateFlow<SearchResultState> = _searchResultState
    private val _searchedUrl = MutableSharedFlow<String>()
    val searchedUrl = _searchedUrl.asSharedFlow()


    /**
     * Page offset for the next request: 20 when there is no earlier search or it is not a NEXT
     * page, otherwise 20 plus its index. For example, NEXT with nextPageIndex 20 gives 40.
     */
    val nextPageIndex: Int
        get() {
            val pagination =
                latestSearchParam?.homeSearchPaginationParameter
                    ?: HomeSearchPaginationParameter.INITIAL
            return when (pagination) {
                is HomeSearchPaginationParameter.NEXT -> 20 + pagination.nextPageIndex
                else -> 20
            }
        }
    /**
     * Replaced wholesale by each successful search.
     */
    private var _leadingPsids: List<String> = mutableListOf()

    init {
        viewModelScope.launch {
            // flatMapLatest drops the outcome of an earlier register request if a newer one
            // arrives first.
            _savedSearchConditionsRegisterQuery
                .flatMapLatest {
                    flow {
                        val result = savedSearchConditionsRegisterUsecase.executeAsync(it)
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        is SavedSearchConditionsRegisterUsecase.ResultSavedSearchConditionsRegister.Success -> {
                            Logger.d("ResultSavedSearchConditionsRegister.Success")
                            // postValue delivers on a later main-loop pass, while value below is
                            // set at once. Observers of resultRegisterSearchCondition are
                            // therefore notified first.
                            _isRegisteredSearchCondition.postValue(LiveDataEvent(result.searchConditionId))
                            _savedSearchConditionsRegister.value = LiveDataEvent(result.searchConditionId)
                        }
                        is SavedSearchConditionsRegisterUsecase.ResultSavedSearchConditionsRegister.Failure -> {
                            Logger.d("ResultSavedSearchConditionsRegister.Failure：${result.e}")
                            // A 409 from the server maps to "チェック済み". Any other server error or
                            // exception maps to "未登録".
                            when (result.e) {
                                is ApiExceptions.ServerErrorResponseException -> {
                                    if (result.e.code == 409) {
                                        _isRegisteredSearchCondition.postValue(
                                            LiveDataEvent(
                                                "チェック済み"
                                            )
                                        )
                                        _savedSearchConditionsRegister.value = LiveDataEvent("チェック済み")
                                    } else {
                                        _isRegisteredSearchCondition.postValue(
                                            LiveDataEvent(
                                                "未登録"
                                            )
                                        )
                                        _savedSearchConditionsRegister.value = LiveDataEvent("未登録")
                                    }
                                }
                                else -> {
                                    _isRegisteredSearchCondition.postValue(LiveDataEvent("未登録"))
                                    _savedSearchConditionsRegister.value = LiveDataEvent("未登録")
                                }
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            _savedSearchConditionsDeleteQuery
                .flatMapLatest {
                    flow {
                        val result = savedSearchConditionsDeleteUsecase.executeAsync(it)
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        SavedSearchConditionsDeleteUsecase.ResultSavedSearchConditionsDelete.Success -> {
                            Logger.d("ResultSavedSearchConditionsDelete.Success")
                            // The flag is reset to "未登録" whether the delete succeeds or fails.
                            // Only the Boolean event tells them apart.
                            _isRegisteredSearchCondition.postValue(LiveDataEvent("未登録"))
                            _savedSearchConditionsDelete.value = LiveDataEvent(true)
                        }
                        SavedSearchConditionsDeleteUsecase.ResultSavedSearchConditionsDelete.Failure -> {
                            Logger.d("ResultSavedSearchConditionsDelete.Failure")
                            _isRegisteredSearchCondition.postValue(LiveDataEvent("未登録"))
                            _savedSearchConditionsDelete.value = LiveDataEvent(false)
                        }
                    }
                }
        }

        viewModelScope.launch {
            _sameSearchConditionJudgeQuery
                .flatMapLatest {
                    flow {
                        val result = newArrivalHomeSearchConditionJudgeUsecase.executeAsync(it)
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        is NewArrivalHomeSearchConditionRegisteredJudgeUsecase.Result.Exist -> {
                            Logger.d("Result.Exist：${result.id}")
                            _isRegisteredSearchCondition.postValue(LiveDataEvent(result.id))
                        }
                        is NewArrivalHomeSearchConditionRegisteredJudgeUsecase.Result.Unregister -> {
                            Logger.d("Result.Unregister")
                            _isRegisteredSearchCondition.postValue(LiveDataEvent("未登録"))
                        }
                        is NewArrivalHomeSearchConditionRegisteredJudgeUsecase.Result.Error -> {
                            Logger.d("Result.Error:${result.e}")
                            when (result.e) {
                                is ApiExceptions.ServerErrorResponseException -> {
                                    // Unlike other errors, a 409 here is only reported as a crash
                                    // and leaves the registration flag unchanged.
                                    if (result.e.code == 409) {
                                        CrashReportLogger.reportCrash(result.e)
                                    } else {
                                        _isRegisteredSearchCondition.postValue(
                                            LiveDataEvent(
                                                "未登録"
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    _isRegisteredSearchCondition.postValue(LiveDataEvent("未登録"))
                                }
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            _campaignGetQuery
                .flatMapLatest {
                    flow {
                        val result = campaignGetUsecase.executeAsync()
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        is CampaignGetUsecase.Result.Success -> {
                            Logger.d("ResultSavedSearchConditionsDelete.Success")
                            _campaignGet.value = LiveDataEvent(result.campaignModel)
                        }
                        CampaignGetUsecase.Result.Failure -> {
                            Logger.d("ResultSavedSearchConditionsDelete.Failure")
                            // On failure the event wraps null, so observers must handle empty
                            // content.
                            _campaignGet.value = LiveDataEvent(null)
                        }
                    }
                }
        }

        viewModelScope.launch {
            _appConfigurationGetQuery
                .flatMapLatest {
                    flow {
                        val result = appConfigurationBooleanValueGetUsecase.executeAsync()
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        // Only Success shows the mail icon. Failure hides it.
                        AppConfigurationBooleanValueGetUsecase.Result.Success -> {
                            _shouldDisplayMailIcon.value = LiveDataEvent(true)
                        }
                        AppConfigurationBooleanValueGetUsecase.Result.Failure -> {
                            _shouldDisplayMailIcon.value = LiveDataEvent(false)
                        }
                    }
                }
        }

        // Called after the other collectors are launched. The child sort collector starts last.
        initParentSearch()
        initSortChildHome()
    }

    /**
     * Checking runs through flatMapLatest, so a newer check replaces an older one still running.
     */
    fun onNeedJudgementSearchCondition(homeSearchOptions: HomeSearchOptions) {
        viewModelScope.launch {
            _sameSearchConditionJudgeQuery.emit(homeSearchOptions)
        }
    }

    /**
     * Wraps the single option in a list. This is the same path as onClickPermitNotificationButton.
     */
    fun onClickRegisterButton(option: NewlyArrivalOptions) {
        viewModelScope.launch {
            _savedSearchConditionsRegisterQuery.emit(listOf(option))
        }
    }

    fun onClickDeleteButton(conditionId: String) {
        viewModelScope.launch {
            _savedSearchConditionsDeleteQuery.emit(conditionId)
        }
    }

    /**
     * Uses the same register query as onClickRegisterButton, so the results arrive on the same
     * LiveData.
     */
    fun onClickPermitNotificationButton(option: NewlyArrivalOptions) {
        viewModelScope.launch {
            _savedSearchConditionsRegisterQuery.emit(listOf(option))
        }
    }

    fun onNeedCampaignInfo() {
        viewModelScope.launch {
            _campaignGetQuery.emit(Unit)
        }
    }

    fun onNeedAppConfiguration() {
        viewModelScope.launch {
            _appConfigurationGetQuery.emit(Unit)
        }
    }

    /**
     * StateFlow emit never suspends. A list equal to the current one is ignored and does not
     * trigger a re-sort.
     */
    fun onUpdateFavoriteList(favoriteList: List<FavoriteModel>) {
        viewModelScope.launch {
            _bookmarkList.emit(favoriteList)
        }
    }

    fun onUpdateAlternativeHomeList(homeInfo: List<HomeInfo>) {
        viewModelScope.launch {
            _alternativeHomeList.emit(homeInfo)
        }
    }

    //----------parent search--------

    private fun initParentSearch() {
        viewModelScope.launch {
            _homeSearchParamMakeQuery
                .flatMapLatest {
                    flow {
                        val result = homeSearchParamMakeUsecase.execute(it)
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        is HomeSearchParamMakeUsecase.ResultHomeSearchMake.Success -> {
                            // Runs in a child coroutine because these emits suspend until every
                            // subscriber has taken the value. Without it, this collector would
                            // stall. The search query is always sent before the shareable URL.
                            launch {
                                Logger.d("ResultHomeSearchMake.Success")
                                Logger.d("parent search param：${result.homeSearchParameter}")
                                _homeSearchQuery.emit(result.homeSearchParameter)
                                _searchedUrl.emit(result.homeSearchParameter.shareableUrl)
                            }
                        }
                        is HomeSearchParamMakeUsecase.ResultHomeSearchMake.Failure -> {
                            Logger.d("ResultHomeSearchMake.Failure")
                            _searchResultState.emit(
                                SearchResultState.ShowError(
                                    isPullDown = result.param.isPullDownSearch,
                                    e = result.e,
                                    param = result.param.homeSearchParameter,
                                    isForceSearch = result.param.isForceSearch,
                                    isFirstStart = result.param.isFirstStart
                                )
                            )
                        }
                    }
                }
        }

        viewModelScope.launch {
            _homeSearchQuery
                .flatMapLatest {
                    flow {
                        val result = homeGroupsSearchUseCase.executeAsync(it)
                        emit(result)
                    }
                }
                .collect { result ->
                    when (result) {
                        is HomeGroupsSearchUseCase.ResultTwoSearch.Success -> {
                            Logger.d("ResultTwoSearch.Success")
                            Logger.d("parent result:${result.parentHomes.homes.size}")

                            Logger.d("child result: ${result.childHomes.location.size + result.childHomes.station.size + result.childHomes.favorite.size}")

                            _responseHomeSearchResults.emit(result.parentHomes)
                            // The psids are stored before the state is emitted, so observers of
                            // the state see them already updated.
                            _leadingPsids = result.leadingGroupPsid
                            _homeInfoParentList.emit(result.parentHomes.homes)
                            // isFirstSearch and isPullDownSearch are read when the result arrives,
                            // not when the search was requested.
                            _searchResultState.emit(
                                SearchResultState.ShowParentHomes(
                                    result.parentHomes,
                                    result.leadingGroupPsid,
                                    result.currentSearchParameter,
                                    isFirstSearch.value,
                                    isPullDownSearch.value,
                                    HomeGroup.location,
                                    result.parentHomes.homes,
                                    result.onceTwoSearchRunning
                                )
                            )
                        }
                        is HomeGroupsSearchUseCase.ResultTwoSearch.Failure -> {
                            Logger.d("ResultTwoSearch.Failure")
                            _searchResultState.emit(
                                SearchResultState.ShowError(
                                    isPullDownSearch.value,
                                    result.e,
                                    result.homeSearchParameter,
                                    isForceSearch = result.isForceSearch,
                                    isFirstStart = result.isFirstSearch
                                )
                            )
                        }
                    }
                }
        }
    }

    fun onSearch(
        homeSearchParamMakeQueryModel: HomeSearchParamMakeQueryModel,
        isPullDown: Boolean,
        isFirstStart: Boolean,
    ) {
        viewModelScope.launch {
            // Loading is emitted before the query so the screen shows progress even if building
            // the parameter or the search takes time.
            _searchResultState.emit(SearchResultState.Loading(isPullDown))
            // Stored before the query is sent, so the matching result reads this value.
            _isPullDownSearch.emit(isPullDown)
            // A pull-down over a result whose query options are city-id cities repeats the
            // previous parameter instead of the one passed in. If there was no earlier search,
            // latestSearchParam stays null, no query is sent and the state stays Loading. Both
            // branches force the search.
            latestSearchParam =
                if (isPullDown && _responseHomeSearchResults.value.queryOptions.isCityIdsCity()) {
                    latestSearchParam?.copy(
                        isPullDownSearch = isPullDown,
                        isForceSearch = true
                    )
                } else {
                    homeSearchParamMakeQueryModel.param.copy(
                        isPullDownSearch = isPullDown,
                        isForceSearch = true
                    )
                }
            latestSearchParam?.let {
                Logger.d("input parent search param:$it")
                _homeSearchQuery.emit(it)
            }
        }
    }

    //----------//parent search--------

    //----------child search--------

    private fun initSortChildHome() {
        viewModelScope.launch {
            // combine emits only after all three sources have a value. These StateFlows start with
            // empty lists, so it runs once at start-up. It then recomputes when any of the three
            // changes.
            combine(
                _homeInfoParentList,
                _bookmarkList,
                _alternativeHomeList
            ) { parentList, bookmarkList, alternativeHomeList ->
                Triple(parentList, bookmarkList, alternativeHomeList)
            }.collect { sourceList ->
                Logger.d("SortedHomeInfoCollector:sourceList:${sourceList.first.size}")
                // The parent list is exposed unchanged. Only the flat home list is re-sorted
                // against bookmarks and alternatives.
                _sortedHomeInfoParentList.value = sourceList.first
                _homeInfoList.value =
                    sortedHomeInfoList(sourceList.first, sourceList.second, sourceList.third)
            }
        }
    }

    /**
     * Lets the screen overwrite the state directly. A later search result replaces it again.
     */
    fun updateSearchResultState(state: SearchResultState) {
        viewModelScope.launch {
            _searchResultState.emit(state)
        }
    }

    companion object {
        val TAG = "SearchResultViewModel"
    }

    class Factory(
        private val savedSearchConditionsRegisterUsecase: SavedSearchConditionsRegisterUsecase,
        private val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
        private val newArrivalHomeSearchConditionJudgeUsecase: NewArrivalHomeSearchConditionRegisteredJudgeUsecase,
        private val campaignGetUsecase: CampaignGetUsecase,
        private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase,
        private val homeSearchParamMakeUsecase: HomeSearchParamMakeUsecase,
        private val homeGroupsSearchUseCase: HomeGroupsSearchUseCase
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked. This always builds SearchResultViewModel, and a request for
         * any other class fails at the caller on the unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SearchResultViewModel(
                savedSearchConditionsRegisterUsecase,
                savedSearchConditionsDeleteUsecase,
                newArrivalHomeSearchConditionJudgeUsecase,
                campaignGetUsecase,
                appConfigurationBooleanValueGetUsecase,
                homeSearchParamMakeUsecase,
                homeGroupsSearchUseCase
            ) as T
        }
    }
    //----------//child search--------
}
