/*
 * Runs the market price database migration on request and reports each outcome to observers.
 * migrate() pushes a signal into a shared flow. The collector started in init maps each signal to
 * the use case's result flow and turns Ok or Err into a true or false one-shot event.
 */
package com.calralix.myhome.rent.scenes.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.market_price.MarketPricesMigrateUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MigrateMarketPriceViewModel @Inject constructor(
    private val marketPricesMigrateUsecase: MarketPricesMigrateUsecase,
) : ViewModel() {

    /**
     * With no replay or buffer, a signal reaches only a collector already subscribed, which here
     * is the one launched in init.
     */
    private val _migrateQuery = MutableSharedFlow<Unit>()

    private val _onCompleteMigrate = MutableLiveData<LiveDataEvent<Boolean>>()
    val onCompleteMigrate: LiveData<LiveDataEvent<Boolean>>
        get() = _onCompleteMigrate

    init {
        viewModelScope.launch {
            // flatMapLatest cancels a migration still running when migrate() is called again.
            _migrateQuery.flatMapLatest {
                marketPricesMigrateUsecase.execute(it)
            }.collect {
                if (it is Ok) {
                    Timber.d("家賃相場DBのマイグレーションに成功")
                    _onCompleteMigrate.value = LiveDataEvent(true)
                }
                if (it is Err) {
                    Timber.e("家賃相場DBのマイグレーションに失敗: ${it.error.message}")
                    _onCompleteMigrate.value = LiveDataEvent(false)
                }
            }
        }
    }

    fun migrate() {
        viewModelScope.launch {
            _migrateQuery.emit(Unit)
        }
    }
}
