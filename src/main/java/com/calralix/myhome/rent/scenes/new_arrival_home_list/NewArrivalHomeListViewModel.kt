/*
 * Manages the new-arrivals list screen: notification-toggle, delete and sort requests from the UI
 * go through shared flows to collectors started in init, which run the saved-search use cases and
 * report back through LiveData. Separately, the parent list, favorites and alternative list are
 * combined to choose each parent's leading child, and the results are exposed as StateFlows.
 * _leadingPsids is mutable state kept across those combine runs and is emptied only by
 * onResetLeadingPsids.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 新着物件一覧のVM
 */
@HiltViewModel
class NewArrivalHomeListViewModel @Inject constructor(
    private val savedSearchConditionsUpdateUsecase: SavedSearchConditionsUpdateUsecase,
    private val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
) : ViewModel() {
    /**
     * Sort-change requests: with no replay or buffer, emit suspends until the init collector takes
     * the model.
     */
    private val _onChangeSortList =
        MutableSharedFlow<SavedSearchConditionsModel>()

    // ソート条件更新レスポンス
    private val _resultUpdateSortList =
        MutableLiveData<LiveDataEvent<SavedSearchConditionsModel>>()
    /**
     * Each success is wrapped in a LiveDataEvent, so the sort result is delivered as a one-off
     * event rather than as lasting state.
     */
    val resultUpdateSortList: LiveData<LiveDataEvent<SavedSearchConditionsModel>>
        get() = _resultUpdateSortList

    // お気に入りリスト
    private val _bookmarkList = MutableStateFlow<List<FavoriteModel>>(emptyList())
    // だめもとリスト
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(emptyList())
    // ソート済み新着親リスト
    private val _sortedHomeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(emptyList())
    /**
     * Holds every parent from the last combine run, in input order, after its leading child has
     * been chosen.
     */
    val sortedHomeInfoParentList = _sortedHomeInfoParentList.asStateFlow()
    // 親リスト
    private val _homeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(emptyList())
    // 子リスト
    private val _homeInfoList = MutableStateFlow<List<HomeInfo>>(emptyList())
    /**
     * Derived from the same run as sortedHomeInfoParentList by taking each parent's homeInfo, so
     * both lists have the same size and order.
     */
    val homeInfoList = _homeInfoList.asStateFlow()
    // 先頭に変更したお気に入り物件のpsids
    private val _leadingPsids = mutableListOf<String>()

    fun onClickNotification(savedSearchConditionsModel: SavedSearchConditionsModel) {
        // Loading is set before the model is emitted, so a quick result is not overwritten by it.
        // With no replay or buffer, emit waits until the init collector takes the model.
        viewModelScope.launch {
            _uiState.value = NewArrivalHomeListUiState.Loading
            _onChangeNotificationState.emit(savedSearchConditionsModel)
        }
    }

    /**
     * Follows the same Loading-then-emit order as onClickNotification, with the result arriving
     * through isDeleteSearchCondition.
     */
    fun onClickDeleteButton(conditionId: String) {
        viewModelScope.launch {
            _uiState.value = NewArrivalHomeListUiState.Loading
            _onDeleteNotificationQuery.emit(conditionId)
        }
    }

    /**
     * Loading is not set here, so on success uiState stays as it was and only resultUpdateSortList
     * changes.
     */
    fun onChangeSort(model: SavedSearchConditionsModel) {
        viewModelScope.launch {
            _onChangeSortList.emit(model)
        }
    }

    /**
     * Each of the three update methods feeds initSortChildHome's combine. MutableStateFlow drops a
     * value equal to the current one, so re-sending an equal list does not re-run the selection.
     */
    fun onUpdateHomeInfoParentList(homeInfoParentList: List<HomeInfoParent>) {
        viewModelScope.launch {
            _homeInfoParentList.emit(homeInfoParentList)
        }
    }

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

    /**
     * These flows are declared above init, so they are already set when init's collectors start,
     * since initializers run in declaration order.
     */
    private val _onChangeNotificationState =
        MutableSharedFlow<SavedSearchConditionsModel>()

    private val _onDeleteNotificationQuery =
        MutableSharedFlow<String>()

    private val _changeNotification =
        MutableLiveData<Boolean>()
    val isEnableNotification: LiveData<Boolean>
        get() = _changeNotification

    private val _deleteSearchCondition =
        MutableLiveData<Boolean>()
    val isDeleteSearchCondition: LiveData<Boolean>
        get() = _deleteSearchCondition

    /**
     * Starts as None. Loading is set only by the notification and delete calls.
     */
    private val _uiState = MutableLiveData<NewArrivalHomeListUiState>(NewArrivalHomeListUiState.None)
    val uiState: LiveData<NewArrivalHomeListUiState>
        get() = _uiState

    init {
        viewModelScope.launch {
            // flatMapLatest cancels a pending update when a newer model arrives, so only the
            // latest request's result reaches the UI.
            _onChangeNotificationState
                .flatMapLatest { model ->
                    savedSearchConditionsUpdateUsecase.execute(model)
                }.collect { result ->
                    result.onSuccess {
                        Timber.d("通知状態更新に成功")
                        // On success Success and true are posted, and on failure Error and false.
                        // Observers read both LiveData values.
                        _uiState.value = NewArrivalHomeListUiState.Success
                        _changeNotification.value = true
                    }
                    result.onFailure {
                        Timber.e("通知状態更新に失敗 ${it.message}")
                        _uiState.value = NewArrivalHomeListUiState.Error(it)
                        _changeNotification.value = false
                    }
                }
        }

        // Same latest-only pattern for deletions, keyed by conditionId.
        viewModelScope.launch {
            _onDeleteNotificationQuery
                .flatMapLatest { conditionId ->
                    savedSearchConditionsDeleteUsecase.execute(conditionId)
                }.collect { result ->
                    result.onSuccess {
                        Timber.d("条件の削除に成功")
                        _uiState.value = NewArrivalHomeListUiState.Success
                        _deleteSearchCondition.value = true
                    }
                    result.onFailure {
                        Timber.e("条件の削除に失敗 ${it.message}")
                        _uiState.value = NewArrivalHomeListUiState.Error(it)
                        _deleteSearchCondition.value = false
                    }
                }
        }

        // Sort changes reuse the update use case but report through resultUpdateSortList instead
        // of isEnableNotification.
        viewModelScope.launch {
            _onChangeSortList
                .flatMapLatest { model ->
                    savedSearchConditionsUpdateUsecase.execute(model)
                }.collect { result ->
                    result.onSuccess {
                        // ソート条件変更
                        _resultUpdateSortList.value = LiveDataEvent(it)
                    }
                    result.onFailure {
                        Timber.e("条件の削除に失敗 ${it.message}")
                        _uiState.value = NewArrivalHomeListUiState.Error(it)
                    }
                }
        }

        // 新着の子物件をもとに親物件の先頭物件を決める
        initSortChildHome()
    }


    /**
     * 新着の子物件をもとに親物件の先頭物件を決める
     * 子物件の中に、お気に入り/先頭済み/だめもとの順で一致するものがあれば、
     * 一番上位のものが新着先頭になる。
     * */
    private fun initSortChildHome() {
        // All three sources are StateFlows that start with empty lists, so combine runs at once
        // and first emits empty outputs. It runs again whenever any source changes.
        viewModelScope.launch {
            combine(
                _homeInfoParentList,
                _bookmarkList,
                _alternativeHomeList
            ) { first, second, third ->
                Triple(first, second, third)
            }.collect { (parentList, bookmarkList, alternativeList) ->
                val bookmarkPsids: List<String> =
                    bookmarkList
                        .sortedBy { it.userRegDate }.reversed()
                        .map { it.psid }
                val alternativePsids: List<String> = alternativeList.map { it.psid }
                // Priority order is favorites, then psids that led earlier, then alternatives.
                // Example: favorites [A newer, B], leading [C], alternatives [D], and a parent
                // with children [B, D]: find returns B.
                val mergedPsids = (bookmarkPsids + _leadingPsids + alternativePsids)
                // 新着リストを順番に上位にある、topに来るinfoParentをリストに入れなおす
                val changeTopInfoParentList = mutableListOf<HomeInfoParent>()
                parentList.forEach { parent ->
                    val mergedChildPsids = parent.childHomeInfo.map { it.psid }
                    val leadingPsid =
                        mergedPsids.find { mergedChildPsids.contains(it) }

                    // The lead changes only when a match exists and differs from the current
                    // homeInfo. With no match, the parent is left as it is.
                    if (leadingPsid != null && leadingPsid != parent.homeInfo.psid) {
                        // 表示物件を変更
                        parent.changeLeadingHome(leadingPsid)

                        // A favorite that becomes leader is put at the front of _leadingPsids, so
                        // it keeps priority over alternatives in later runs even after leaving the
                        // favorites. find takes the first match, so a repeated entry does not
                        // change the result.
                        if (bookmarkPsids.contains(leadingPsid)) {
                            _leadingPsids.add(0, leadingPsid)
                        }
                    }
                    // Every parent is added, whether or not its lead changed, so the output keeps
                    // the input's order and count.
                    changeTopInfoParentList.add(parent)
                }
                // 親リスト更新
                _sortedHomeInfoParentList.emit(changeTopInfoParentList)
                // 子リスト抽出
                _homeInfoList.emit(changeTopInfoParentList.map { it.homeInfo })
            }
        }
    }

    // 先頭物件psidsリストをリセット
    fun onResetLeadingPsids() {
        // The cleared priorities take effect only on the next combine run, which happens when one
        // of the three source lists changes.
        _leadingPsids.clear()
    }

    companion object {
        val TAG = "NewArrivalHomeListViewModel"
    }
}
