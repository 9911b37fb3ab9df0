/*
 * Drives a search result screen for rental homes: methods such as onSearch, onClickRegisterButton
 * or onNeedCampaignInfo only push a value into a private or internal flow, and pipelines started
 * in init handle each value. Every pipeline runs its values through transformLatest with a helper
 * object built with this view model, so a newer value cancels the transform still running for an
 * older one, and a collector object, also given this instance, receives what the helper emits.
 * Search data reaches _homeInfoParentList, which is combined with the bookmark and alternative
 * home lists so that a change to any of the three reaches HomeInfoSortCollector. All of this runs
 * in viewModelScope and is cancelled when the view model is cleared.
 */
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The use cases are internal rather than private, so any code in the same module can reach them,
 * including the helper and collector objects that are handed this instance.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchResultViewModel(
    internal val savedSearchConditionsRegisterUsecase: SavedSearchConditionsRegisterUsecase,
    internal val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
    internal val newArrivalHomeSearchConditionJudgeUsecase: NewArrivalHomeSearchConditionRegisteredJudgeUsecase,
    internal val campaignGetUsecase: CampaignGetUsecase,
    internal val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase,
    internal val homeSearchParamMakeUsecase: HomeSearchParamMakeUsecase,
    internal val homeGroupsSearchUseCase: HomeGroupsSearchUseCase
) : ViewModel() {

    //----------parent search--------
    internal var latestSearchParam: HomeSearchParameter? = null

    //----------//parent search--------

    private val _sameSearchConditionJudgeQuery = MutableSharedFlow<HomeSearchOptions>()
    /**
     * Carries the saved condition id, or an empty string when the judge fails.
     */
    internal val _isRegisteredSearchCondition = MutableLiveData<LiveDataEvent<String>>()
    val isRegisteredSearchCondition: LiveData<LiveDataEvent<String>> get() = _isRegisteredSearchCondition
    /**
     * Starts empty so the combine in initSortChildHome has a value at once; StateFlow ignores a
     * list equal to the current one, so resending the same favourites does not run the sort again.
     */
    private val _bookmarkList = MutableStateFlow<List<FavoriteModel>>(listOf())
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(listOf())
    internal val _sortedHomeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    val sortedHomeInfoParentList = _sortedHomeInfoParentList.asStateFlow()
    /**
     * This is the first input of the combine in initSortChildHome, so each distinct list set here
     * runs HomeInfoSortCollector again with the latest bookmarks and alternative homes.
     */
    internal val _homeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    internal val _homeInfoList = MutableStateFlow<List<HomeInfo>>(listOf())
    val homeInfoList = _homeInfoList.asStateFlow()

    /**
     * Placeholder until the first successful search. Its home list is empty.
     */
    internal val _responseHomeSearchResults =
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
    /**
     * This is a read-only view; until a search result replaces it, readers see the placeholder
     * with its empty home list.
     */
    val responseHomeSearchResults = _responseHomeSearchResults.asStateFlow()

    /**
     * Both onClickRegisterButton and onClickPermitNotificationButton send a one-item list here, so
     * both buttons take the same register path.
     */
    private val _savedSearchConditionsRegisterQuery = MutableSharedFlow<List<NewlyArrivalOptions>>()
    internal val _savedSearchConditionsRegister = MutableLiveData<LiveDataEvent<String>>()
    val resultRegisterSearchCondition: LiveData<LiveDataEvent<String>>
        get() = _savedSearchConditionsRegister
    private val _savedSearchConditionsDeleteQuery = MutableSharedFlow<String>()
    internal val _savedSearchConditionsDelete = MutableLiveData<LiveDataEvent<Boolean>>()
    val resultDeleteSearchCondition: LiveData<LiveDataEvent<Boolean>>
        get() = _savedSearchConditionsDelete
    /**
     * Shared flows without replay hold no value for late subscribers: an emit made while nothing
     * collects is lost, and each Unit sent starts a new fetch that cancels any fetch still
     * running.
     */
    private val _campaignGetQuery = MutableSharedFlow<Unit>()
    internal val _campaignGet = MutableLiveData<LiveDataEvent<CampaignModel>>()
    val campaign: LiveData<LiveDataEvent<CampaignModel>>
        get() = _campaignGet
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()
    internal val _shouldDisplayMailIcon = MutableLiveData<LiveDataEvent<Boolean>>()
    val shouldDisplayMailIcon: LiveData<LiveDataEvent<Boolean>>
        get() = _shouldDisplayMailIcon

    /**
     * With one extra buffer slot and DROP_LATEST, emit never suspends; if the slot is still full
     * when another query arrives, that newer query is discarded, not the buffered one.
     */
    internal val _homeSearchParamMakeQuery = MutableSharedFlow<HomeSearchParamMakeQueryModel>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * Starts true. Every search sets it (OnSearchBlock).
     */
    internal val _isFirstSearch = MutableStateFlow(true)
    val isFirstSearch = _isFirstSearch
    internal val _isPullDownSearch = MutableStateFlow(false)
    val isPullDownSearch = _isPullDownSearch
    /**
     * This flow has no buffer, so emit suspends until the collector launched in initParentSearch
     * takes the value.
     */
    internal val _homeSearchQuery = MutableSharedFlow<HomeSearchParameter>()
    internal val _searchResultState =
        MutableStateFlow<SearchResultState>(SearchResultState.None)
    val searchResultState: StateFlow<SearchResultState> = _searchResultState
    /**
     * There is no replay, so a screen that subscribes after a URL is emitted never sees that URL.
     */
    internal val _searchedUrl = MutableSharedFlow<String>()
    val searchedUrl = _searchedUrl.asSharedFlow()


    /**
     * The page index is 20 more than the last request's index. For example, with no previous
     * search or a non-NEXT pagination the result is 20, and after a NEXT request with
     * nextPageIndex 40 it is 60.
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
     * Cleared by a first or pull-down search; favourite-chosen leaders are added at the front.
     */
    internal val _leadingPsids: MutableList<String> = mutableListOf()

    /**
     * Every collector is launched here, before any public method can emit. A shared flow without
     * replay drops any value that is emitted while no collector is subscribed.
     */
    init {
        viewModelScope.launch {
            // This is the general pattern used by all five pipelines. The helper is invoked as
            // (collector, value) inside transformLatest, and its emissions flow into the matching
            // collector.
            _savedSearchConditionsRegisterQuery
                .transformLatest { SavedSearchRegisterFlatMap(this@SearchResultViewModel)(this, it) }
                .collect(SavedSearchRegisterCollector(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            _savedSearchConditionsDeleteQuery
                .transformLatest { SavedSearchDeleteFlatMap(this@SearchResultViewModel)(this, it) }
                .collect(SavedSearchDeleteCollector(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            _sameSearchConditionJudgeQuery
                .transformLatest { RegisteredJudgeFlatMap(this@SearchResultViewModel)(this, it) }
                .collect(RegisteredJudgeCollector(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            _campaignGetQuery
                .transformLatest { CampaignGetFlatMap(this@SearchResultViewModel)(this, it) }
                .collect(CampaignGetCollector(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            _appConfigurationGetQuery
                .transformLatest { MailIconFlatMapTransform(this@SearchResultViewModel)(this, it) }
                .collect(MailIconCollector(this@SearchResultViewModel))
        }

        // The search pipelines and the sorting combine are also started during construction, so
        // their flows are being collected before onSearch or the list updates are called.
        initParentSearch()
        initSortChildHome()
    }

    /**
     * Checking runs through transformLatest, so a newer check replaces an older one still running.
     */
    fun onNeedJudgementSearchCondition(homeSearchOptions: HomeSearchOptions) {
        // emit on a shared flow without a buffer can suspend, so each public method emits from a
        // coroutine launched in viewModelScope rather than blocking the caller.
        viewModelScope.launch {
            _sameSearchConditionJudgeQuery.emit(homeSearchOptions)
        }
    }

    /**
     * The option is wrapped in a one-item list because the register pipeline takes a list of
     * NewlyArrivalOptions.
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
     * StateFlow emit does not suspend; the launch just keeps the same calling shape as the other
     * methods. A list equal to the current one is ignored.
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
            // HomeSearchParamCollector is created with Any as its type argument, and it receives
            // whatever HomeSearchParamFlatMapTransform emits for each query model.
            _homeSearchParamMakeQuery
                .transformLatest { HomeSearchParamFlatMapTransform(this@SearchResultViewModel)(this, it) }
                .collect(HomeSearchParamCollector<Any>(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            // The transform is declared to emit Any?, while HomeSearchResultCollector is typed for
            // Any. The collector is therefore cast to FlowCollector<Any?>, and the cast is
            // unchecked, so nullable emissions reach the collector unchecked.
            @Suppress("UNCHECKED_CAST")
            _homeSearchQuery
                .transformLatest<HomeSearchParameter, Any?> { ParentSearchFlatMapTransform(this@SearchResultViewModel)(this, it) }
                .collect(HomeSearchResultCollector<Any>(this@SearchResultViewModel) as FlowCollector<Any?>)
        }
    }

    /**
     * Each call starts its own coroutine. Overlapping searches are only cut short later, where the
     * search flows pass through transformLatest.
     */
    fun onSearch(
        homeSearchParamMakeQueryModel: HomeSearchParamMakeQueryModel,
        isPullDown: Boolean,
        isFirstStart: Boolean,
    ) {
        // OnSearchBlock takes isFirstStart before isPullDown, which is the reverse of this
        // method's parameter order. Keep that order when editing either signature, because both
        // flags are Booleans and swapping them would still compile.
        viewModelScope.launch(block = OnSearchBlock(isFirstStart, isPullDown, this, homeSearchParamMakeQueryModel))
    }

    //----------//parent search--------

    //----------child search--------

    private fun initSortChildHome() {
        viewModelScope.launch {
            // combine waits for one value from each flow; all three are StateFlows with initial
            // empty lists, so it emits three empty lists right away, then the latest trio whenever
            // any one changes.
            combine(
                _homeInfoParentList,
                _bookmarkList,
                _alternativeHomeList
            ) { parentList, bookmarkList, alternativeHomeList ->
                Triple(parentList, bookmarkList, alternativeHomeList)
            }.collect(HomeInfoSortCollector<Any>(this@SearchResultViewModel))
        }
    }

    /**
     * Setting a state equal to the current one is ignored by StateFlow, so repeated identical
     * updates do not reach collectors.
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
         * Whatever class is requested, this returns a SearchResultViewModel built from the stored
         * use cases. The cast to T is unchecked, so callers must ask only for
         * SearchResultViewModel.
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
