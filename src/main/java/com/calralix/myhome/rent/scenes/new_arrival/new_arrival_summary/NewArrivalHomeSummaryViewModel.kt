/*
 * Drives the new-arrival summary screen by turning UI events into requests on private shared
 * flows. Four coroutines started in init each pass one request flow through transformLatest, using
 * a transform object given this view model, and collect the output with a matching collector
 * object. Three list flows (parent homes, favorites, alternative homes) are merged with combine
 * and collected as a Triple whenever any of them changes. The home search runs only after
 * onSuccessGettingSearchCondition supplies providers, and fetching saved conditions starts with
 * onViewCreated. The public properties are typed read-only views of the internal backing flows.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.new_arrival.NewArrivalHomeSearchUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsGetUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryDeleteConditionUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUpdateConditionUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Hilt supplies the four use cases; they are internal rather than private, so other code in the
 * same module can reach them.
 */
@HiltViewModel
class NewArrivalHomeSummaryViewModel @Inject constructor(
    internal val newArrivalHomeSearchUsecase: NewArrivalHomeSearchUsecase,
    internal val savedSearchConditionsGetUsecase: SavedSearchConditionsGetUsecase,
    internal val savedSearchConditionsUpdateUsecase: SavedSearchConditionsUpdateUsecase,
    internal val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase
): ViewModel() {

    companion object {
        val TAG = "NewArrivalHomeSummaryViewModel"
    }

//----------------------- PRESENTATION DATA -----------------------

    internal val _newlyArrivalOptions = MutableStateFlow<List<NewlyArrivalOptions>>(emptyList())
    /**
     * The getter returns the backing flow typed as StateFlow, so callers of this property cannot
     * set its value without a cast.
     */
    val newlyArrivalOptions: StateFlow<List<NewlyArrivalOptions>> get() = _newlyArrivalOptions

    internal val _searchConditions = MutableStateFlow<List<SavedSearchConditionsModel>>(emptyList())
    val searchConditions: StateFlow<List<SavedSearchConditionsModel>> get() = _searchConditions

    /**
     * With no replay and no buffer, an emission reaches only subscribers collecting at that
     * moment, and emit suspends until they have taken it.
     */
    internal val _newArrivalHomes = MutableSharedFlow<PagingData<List<HomeInfoParent>>>()
    val newArrivalHomes: SharedFlow<PagingData<List<HomeInfoParent>>> get() = _newArrivalHomes

    /**
     * Starts at None; onClickNotification moves it to Updating, and changeUpdateSearchCondition
     * can set any state, for example back to None.
     */
    internal val _updatedSearchCondition = MutableStateFlow<NewArrivalHomeSummaryUpdateConditionUiState>(NewArrivalHomeSummaryUpdateConditionUiState.None)
    val updatedSearchCondition: StateFlow<NewArrivalHomeSummaryUpdateConditionUiState> get() = _updatedSearchCondition

    /**
     * Starts at None; onClickDeleteCondition sets Deleting and onDeletedCondition restores None.
     */
    internal val _deletedSearchCondition = MutableStateFlow<NewArrivalHomeSummaryDeleteConditionUiState>(NewArrivalHomeSummaryDeleteConditionUiState.None)
    val deletedSearchCondition: StateFlow<NewArrivalHomeSummaryDeleteConditionUiState> get() = _deletedSearchCondition

//----------------------- FRAGMENT DATA -----------------------

    private val _homeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(emptyList())
    /**
     * Internal and writable within the module; homeInfoList is its read-only public side.
     */
    internal val _homeInfoList = MutableStateFlow<List<HomeInfo>>(emptyList())
    private val _favoriteList = MutableStateFlow<List<FavoriteModel>>(emptyList())
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(emptyList())
    /**
     * asStateFlow wraps the same flow once, so it always reports the current value of
     * _homeInfoList.
     */
    val homeInfoList: StateFlow<List<HomeInfo>> = _homeInfoList.asStateFlow()

    /**
     * A plain list, not a flow, so changes to it notify no observer; within this class it is
     * emptied only by resetLeadingPsids.
     */
    internal var leadingPsids: MutableList<String> = mutableListOf()

//----------------------- LIFECYCLE FUNCTIONS -----------------------

    private val _savedSearchConditionsGetQuery = MutableSharedFlow<SavedSearchConditionsSortOption>()
    /**
     * replay = 1 keeps the latest provider list, so a subscriber that starts after the emit still
     * receives it.
     */
    private val _newArrivalHomesSearchQuery = MutableSharedFlow<List<HomeInfoBaseProvider>>(replay = 1)
    private val _onChangeNotificationState = MutableSharedFlow<SavedSearchConditionsModel>()
    private val _savedSearchConditionsDeleteQuery = MutableSharedFlow<String>()

    internal val _uiState = MutableStateFlow<NewArrivalHomeSummaryUiState>(NewArrivalHomeSummaryUiState.Loading)
    val uiState = _uiState

    /**
     * Each pipeline runs in its own coroutine in viewModelScope, so all of them are cancelled when
     * the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // transformLatest cancels the transform still running for an earlier sort option, so
            // two quick onViewCreated calls leave only the second fetch running.
            _savedSearchConditionsGetQuery.transformLatest(
                SavedSearchConditionsFlatMapTransform(this@NewArrivalHomeSummaryViewModel)
            ).collect(
                SavedSearchConditionsCollector(this@NewArrivalHomeSummaryViewModel)
            )
        }

        viewModelScope.launch {
            // A new provider list cancels the paging transform started for the previous list.
            _newArrivalHomesSearchQuery.transformLatest(
                PagingFlatMapTransform(this@NewArrivalHomeSummaryViewModel)
            ).collect(
                NewArrivalHomesCollector(this@NewArrivalHomeSummaryViewModel)
            )
        }

        viewModelScope.launch {
            // A second notification click cancels the update transform still running for the first
            // model.
            _onChangeNotificationState.transformLatest(
                UpdateConditionFlatMapTransform(this@NewArrivalHomeSummaryViewModel)
            ).collect(
                UpdateConditionCollector(this@NewArrivalHomeSummaryViewModel)
            )
        }

        viewModelScope.launch {
            // A newer condition id cancels the delete transform still running for the previous id.
            _savedSearchConditionsDeleteQuery.transformLatest(
                SavedSearchDeleteTransform(this@NewArrivalHomeSummaryViewModel)
            ).collect(
                DeleteConditionCollector(this@NewArrivalHomeSummaryViewModel)
            )
        }

        // Runs after the four pipelines have been launched, in the same init block.
        initSortChildHome()
    }

    private fun initSortChildHome() {
        viewModelScope.launch {
            // Every StateFlow holds a value, so combine emits at once with three empty lists and
            // again on each change; updating only favorites re-emits the Triple with the current
            // parent and alternative lists.
            combine(
                _homeInfoParentList,
                _favoriteList,
                _alternativeHomeList
            ) { parent, favorite, alternative ->
                Triple(parent, favorite, alternative)
            }.collect(HomeInfoTripleCollector(this@NewArrivalHomeSummaryViewModel))
        }
    }

//----------------------- FUNCTIONS HANDLING UI EVENTS -----------------------

    fun onUpdateHomeInfoParentList(homeInfoParentList: List<HomeInfoParent>) {
        viewModelScope.launch {
            // emit on a MutableStateFlow never suspends; a list equal to the current one is
            // dropped and does not trigger the combine.
            _homeInfoParentList.emit(homeInfoParentList)
        }
    }

    /**
     * 画面表示時の処理
     * 保存済み検索条件取得処理を実行する
     */
    fun onViewCreated(sort: SavedSearchConditionsSortOption) {
        viewModelScope.launch {
            // Goes to the saved-conditions pipeline started in init.
            _savedSearchConditionsGetQuery.emit(sort)
        }
    }

    /**
     * 保存済み検索条件取得処理完了時の処理
     *
     * @param providers 検索条件のプロバイダ
     */
    fun onSuccessGettingSearchCondition(providers: List<HomeInfoBaseProvider>) {
        viewModelScope.launch {
            // The replayed providers start a new paging search through the second pipeline.
            _newArrivalHomesSearchQuery.emit(providers)
        }
    }

    /**
     * 通知アイコンクリック時の処理
     *
     * @param savedSearchConditionsModel 保存された検索条件
     */
    fun onClickNotification(savedSearchConditionsModel: SavedSearchConditionsModel) {
        viewModelScope.launch {
            _onChangeNotificationState.emit(savedSearchConditionsModel)
            // Set only after emit returns, that is, once the pipeline has taken the model.
            _updatedSearchCondition.value = NewArrivalHomeSummaryUpdateConditionUiState.Updating
        }
    }

    /**
     * 削除アイコンクリック時の処理
     *
     * @param conditionId 削除する条件ID
     */
    fun onClickDeleteCondition(conditionId: String) {
        viewModelScope.launch {
            _savedSearchConditionsDeleteQuery.emit(conditionId)
            // Set only after emit returns, once the delete pipeline has received the id.
            _deletedSearchCondition.value = NewArrivalHomeSummaryDeleteConditionUiState.Deleting
        }
    }

    /**
     * 条件削除完了時の処理
     */
    fun onDeletedCondition() {
        viewModelScope.launch {
            // Returns the delete state to None, so the same Deleting state can be shown again on
            // the next delete.
            _deletedSearchCondition.value = NewArrivalHomeSummaryDeleteConditionUiState.None
        }
    }

    /**
     * 新着メール通知変更後の処理
     */
    fun changeUpdateSearchCondition(state: NewArrivalHomeSummaryUpdateConditionUiState) {
        viewModelScope.launch {
            // Stores whatever state the caller passes, with no check against the current one.
            _updatedSearchCondition.value = state
        }
    }

//----------------------- ChildHomeのソート用メソッド -----------------------

    fun onUpdateFavoriteList(favoriteList: List<FavoriteModel>) {
        viewModelScope.launch {
            // Triggers the combined Triple collection only when the list differs from the current
            // one.
            _favoriteList.emit(favoriteList)
        }
    }

    fun onUpdateAlternativeHomeList(homeInfo: List<HomeInfo>) {
        // Same rule as favorites: an equal list produces no new Triple.
        viewModelScope.launch {
            _alternativeHomeList.emit(homeInfo)
        }
    }

    fun resetLeadingPsids() {
        // Clears the list in place, so anything holding this list reference sees it emptied.
        leadingPsids.clear()
    }
}
