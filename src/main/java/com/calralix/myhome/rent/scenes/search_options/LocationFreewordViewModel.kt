/*
 * Runs a location freeword search and exposes its results and loading state to the screen as state
 * flows. searchLocationsByFreeword screens the input: rejected input clears the list, sets Default
 * and raises isQueryCleared, while accepted input sets Loading and pushes a search model into the
 * shared flow. A collector started in init runs the use case for the newest query and publishes
 * each result. isQueryCleared and both state flows are written by both coroutines.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.LoadingLocationFreewordResultState
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultWithRateModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchType
import com.calralix.myhome.rent.domain.usecases.area.GetLocationsByFreewordUsecase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LocationFreewordViewModel @Inject constructor(
    private val getLocationFreewordUsecase: GetLocationsByFreewordUsecase,
) : ViewModel() {

    // フリーワード検索用
    private val freewordSearchQuery =
        MutableSharedFlow<LocationFreewordSearchModel>()

    // True while the latest input was skipped; results arriving meanwhile are ignored.
    private var isQueryCleared = false

    // フリーワード検索結果評価額データ
    private val _locationFreeWordResultList =
        MutableStateFlow<List<LocationFreeWordResultWithRateModel>>(listOf())

    val locationFreeWordResultList: StateFlow<List<LocationFreeWordResultWithRateModel>> =
        _locationFreeWordResultList.asStateFlow()

    private val _loadingState =
        MutableStateFlow<LoadingLocationFreewordResultState>(
            LoadingLocationFreewordResultState.Nothing
        )
    val loadingState: StateFlow<LoadingLocationFreewordResultState> =
        _loadingState.asStateFlow()

    companion object {
        // Input made only of ASCII letters and digits is searched only when longer than this, e.g.
        // "ab" is skipped and "abc" is searched.
        private const val MIN_LENGTH_ALPHANUMERIC = 2
    }

    init {
        // The query flow has no replay, so a query emitted while this collector is not subscribed
        // is not delivered.
        this.viewModelScope.launch {
            this@LocationFreewordViewModel.freewordSearchQuery
                .flatMapLatest {
                    this@LocationFreewordViewModel.getLocationFreewordUsecase.execute(input = it)
                }.collect { result ->
                    if (this@LocationFreewordViewModel.isQueryCleared) return@collect
                    if (result is Ok) {
                        val successData = result.value
                        Timber.d("フリーワード検索に成功")
                        this@LocationFreewordViewModel._locationFreeWordResultList.emit(
                            successData
                        )
                        // An empty hit list gives Nothing, the same state a failure gives, though
                        // the list is still replaced by the empty result.
                        if (successData.isEmpty()) {
                            this@LocationFreewordViewModel._loadingState.emit(
                                LoadingLocationFreewordResultState.Nothing
                            )
                        } else {
                            this@LocationFreewordViewModel._loadingState.emit(
                                LoadingLocationFreewordResultState.Success
                            )
                        }
                    }
                    // On failure the previous list stays in place and only the loading state
                    // changes.
                    if (result is Err) {
                        Timber.w("フリーワード検索に失敗 ${result.error}")
                        this@LocationFreewordViewModel._loadingState.emit(
                            LoadingLocationFreewordResultState.Nothing
                        )
                    }
                }
        }
    }

    fun searchLocationsByFreeword(
        freeword: String?,
        searchType: LocationFreewordSearchType,
    ) {
        // For example, a null or blank value and "a1" are skipped, while a two-character
        // non-alphanumeric word such as "渋谷" is searched.
        this.viewModelScope.launch {

            // フリーワードが空欄 or
            // 英数字のみで且つフリーワードが2文字以内の場合は検索しない
            if (freeword.isNullOrBlank() ||
                (freeword.matches("^[A-Za-z0-9]+$".toRegex()) &&
                        freeword.length <= MIN_LENGTH_ALPHANUMERIC)
            ) {
                // The flag is raised before the list is cleared, so a result still on its way from
                // an earlier query is dropped instead of refilling the list.
                isQueryCleared = true
                _locationFreeWordResultList.emit(listOf())
                _loadingState.emit(LoadingLocationFreewordResultState.Default)
            } else {
                // The flag is lowered before the query is emitted so that this query's results are
                // accepted by the collector.
                isQueryCleared = false
                _loadingState.emit(LoadingLocationFreewordResultState.Loading)
                this@LocationFreewordViewModel.freewordSearchQuery.emit(
                    value = LocationFreewordSearchModel(
                        freeword = freeword,
                        searchType = searchType
                    )
                )
            }
        }
    }

}
