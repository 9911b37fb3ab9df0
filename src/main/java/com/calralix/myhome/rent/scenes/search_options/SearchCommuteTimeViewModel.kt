/*
 * Runs commute-reachability searches: searchCommute pushes a list of commute locations into a
 * private shared flow, and a collector started in init sends each list through the use case and
 * re-emits the result on searchData. Both flows are created without replay or buffer, so anything
 * emitted while nobody is collecting is dropped.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.domain.usecases.reach_able.ReachAbleGetUsecase
import com.calralix.myhome.rent.model.SearchData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchCommuteTimeViewModel @Inject constructor(
    private val reachAbleGetUsecase: ReachAbleGetUsecase
): ViewModel() {
    /**
     * Holds no past values, so a query emitted before the init collector subscribes is lost.
     */
    private val _searchQuery = MutableSharedFlow<List<CommuteLocationModel>>()
    private val _searchData: MutableSharedFlow<List<SearchData>> = MutableSharedFlow()
    /**
     * A subscriber only sees results emitted after it starts collecting, and an empty list means
     * the search failed.
     */
    val searchData = _searchData.asSharedFlow()

    init {
        // Only the latest query's result is published; failures publish an empty list
        viewModelScope.launch{
            // flatMapLatest cancels the still-running use-case flow of an earlier query as soon as
            // a newer list arrives.
            _searchQuery.flatMapLatest {
                reachAbleGetUsecase.execute(it)
            }.collect{
               if(it is Ok){
                   Timber.d("到達圏検索中間API実行に成功")
                   _searchData.emit(it.value)
               }
                if(it is Err){
                    Timber.d("到達圏検索中間API実行に失敗: ${it.error.message}")
                    _searchData.emit(emptyList())
                }
            }
        }
    }

    fun searchCommute(commuteLocations: List<CommuteLocationModel>){
        viewModelScope.launch{
            _searchQuery.emit(commuteLocations)
        }
    }
}
