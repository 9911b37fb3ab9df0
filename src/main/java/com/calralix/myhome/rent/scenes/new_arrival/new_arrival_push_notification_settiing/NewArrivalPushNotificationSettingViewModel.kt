/*
 * Runs a settings screen for saved search conditions. Screen events push a sort option, a
 * condition id or a condition into private query flows, and three collectors started in init turn
 * each query into a use-case call. Each collector reports its outcome twice: on a result flow (the
 * loaded list, or true or false for delete and update) and on uiState. uiState moves from None to
 * Update when a request is sent, then to Success or Failure when its result arrives, and back to
 * None only when the screen calls onHandledUIState.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsGetUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class NewArrivalPushNotificationSettingViewModel(
    private val savedSearchConditionsGetUsecase: SavedSearchConditionsGetUsecase,
    private val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
    private val savedSearchConditionsUpdateUsecase: SavedSearchConditionsUpdateUsecase
) : ViewModel() {
    companion object {
        val TAG = "NewArrivalPushNotificationSettingViewModel"
    }

    class Factory(
        private val savedSearchConditionsGetUsecase: SavedSearchConditionsGetUsecase,
        private val savedSearchConditionsDeleteUsecase: SavedSearchConditionsDeleteUsecase,
        private val savedSearchConditionsUpdateUsecase: SavedSearchConditionsUpdateUsecase
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model from the three use cases, with an
         * unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (NewArrivalPushNotificationSettingViewModel(
                savedSearchConditionsGetUsecase = savedSearchConditionsGetUsecase,
                savedSearchConditionsDeleteUsecase = savedSearchConditionsDeleteUsecase,
                savedSearchConditionsUpdateUsecase = savedSearchConditionsUpdateUsecase
            )) as T
        }
    }

    /**
     * The query flows have no replay or buffer. An emit waits until the collector in init has
     * taken the value, and a value emitted while nothing collects is dropped.
     */
    private val _savedSearchConditionsGetQuery = MutableSharedFlow<SavedSearchConditionsSortOption>()
    /**
     * Replay 1 keeps the last loaded list, so a screen that starts collecting after the load, for
     * example after being recreated, still receives it.
     */
    private val _savedSearchConditionsGet = MutableSharedFlow<List<SavedSearchConditionsModel>>(replay = 1)
    val searchConditions: SharedFlow<List<SavedSearchConditionsModel>> = _savedSearchConditionsGet

    private val _savedSearchConditionsDeleteQuery = MutableSharedFlow<String>()
    /**
     * With no replay, a delete result reaches only the collectors that are active when it is
     * emitted, and the same holds for update results.
     */
    private val _savedSearchConditionsDelete = MutableSharedFlow<Boolean>()
    val isDeleteSearchCondition: SharedFlow<Boolean> = _savedSearchConditionsDelete

    private val _savedSearchConditionsUpdateQuery = MutableSharedFlow<SavedSearchConditionsModel>()
    private val _savedSearchConditionsUpdate = MutableSharedFlow<Boolean>()
    val isUpdateSearchCondition: SharedFlow<Boolean> = _savedSearchConditionsUpdate

    /**
     * A new StateFlow collector gets the current value at once, and an emit equal to the current
     * value is skipped.
     */
    private val _uiState = MutableStateFlow<NewArrivalPushNotificationSettingUIState>(NewArrivalPushNotificationSettingUIState.None)
    val uiState: StateFlow<NewArrivalPushNotificationSettingUIState> = _uiState

    init {
        viewModelScope.launch { // 検索条件の取得
            // flatMapLatest cancels the previous use-case flow when a new sort option arrives. If
            // option A is followed by B before A's result comes back, only B's list is emitted.
            _savedSearchConditionsGetQuery.flatMapLatest { option ->
                savedSearchConditionsGetUsecase.execute(option)
            }.collect { result ->
                result.onSuccess { conditions ->
                    _savedSearchConditionsGet.emit(conditions)
                    // The list is emitted before Success, so a UI that reacts to Success can
                    // already read it from the replay.
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Success)
                }.onFailure { error ->
                    Timber.e("検索条件の取得に失敗")
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Failure)
                }
            }
        }
        viewModelScope.launch { // 検索条件の削除
            // A second delete sent before the first one's result arrives cancels the first
            // collection, so only the later id's outcome is reported.
            _savedSearchConditionsDeleteQuery.flatMapLatest { conditionId ->
                savedSearchConditionsDeleteUsecase.execute(conditionId)
            }.collect { result ->
                result.onSuccess {
                    _savedSearchConditionsDelete.emit(true)
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Success)
                }.onFailure {
                    Timber.e("検索条件の削除に失敗")
                    _savedSearchConditionsDelete.emit(false)
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Failure)
                }
            }
        }
        viewModelScope.launch { // 検索条件の更新
            // The latest-wins rule applies here too: a newer condition cancels the pending
            // update's result flow.
            _savedSearchConditionsUpdateQuery.flatMapLatest { condition ->
                savedSearchConditionsUpdateUsecase.execute(condition)
            }.collect { result ->
                result.onSuccess {
                    _savedSearchConditionsUpdate.emit(true)
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Success)
                }.onFailure {
                    Timber.e("検索条件の更新に失敗")
                    _savedSearchConditionsUpdate.emit(false)
                    _uiState.emit(NewArrivalPushNotificationSettingUIState.Failure)
                }
            }
        }
    }

    fun onViewCreated(sort: SavedSearchConditionsSortOption) { // 通知設定画面が作成されたとき
        viewModelScope.launch {
            // Update marks the request as in progress before the query starts the load, so a
            // quick result is not overwritten by it.
            _uiState.emit(NewArrivalPushNotificationSettingUIState.Update)
            _savedSearchConditionsGetQuery.emit(sort)
        }
    }

    fun onClickDeleteButton(conditionId: String) { // 削除ボタンがクリックされたとき
        viewModelScope.launch {
            _uiState.emit(NewArrivalPushNotificationSettingUIState.Update)
            _savedSearchConditionsDeleteQuery.emit(conditionId)
        }
    }

    /**
     * Passes the whole model to the update use case, so the caller decides the new notification
     * setting before calling.
     */
    fun onClickNotificationButton(item: SavedSearchConditionsModel) {   // 通知ボタンがクリックされたとき
        viewModelScope.launch {
            _uiState.emit(NewArrivalPushNotificationSettingUIState.Update)
            _savedSearchConditionsUpdateQuery.emit(item)
        }
    }

    fun onHandledUIState() { // uiStateが消費されたとき
        viewModelScope.launch {
            // Without this reset, a screen that collects uiState again would get the old Success
            // or Failure and handle it a second time.
            _uiState.emit(NewArrivalPushNotificationSettingUIState.None)
        }
    }
}
