/*
 * Checks whether the area database needs migrating, runs the migration, and reports each outcome
 * to the UI as a boolean event. The check and the migration are separate steps, each started by
 * its own public method. Each method only emits a Unit trigger into a shared flow. Two collectors
 * started in init turn each trigger into a use-case run and post its result to LiveData.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AreaMigrationViewModel @Inject constructor(
    private val areaMigrateJudgeUsecase: AreaMigrateJudgeUsecase,
    private val areaMigrateUsecase: AreaMigrateUsecase
) : ViewModel() {

    /**
     * This trigger has no replay, so an emission made while no collector is active is lost, which
     * is why collection starts in init.
     */
    private val _judgeMigrateQuery = MutableSharedFlow<Unit>()
    private val _shouldMigrate = MutableLiveData<LiveDataEvent<Boolean>>()
    val shouldMigrate: LiveData<LiveDataEvent<Boolean>> get() = _shouldMigrate
    private val _migrateQuery = MutableSharedFlow<Unit>()
    private val _onCompleteMigrate = MutableLiveData<LiveDataEvent<Boolean>>()
    val onCompleteMigrate: LiveData<LiveDataEvent<Boolean>> get() = _onCompleteMigrate

    init {

        viewModelScope.launch {
            // transformLatest cancels a check still in progress when a new trigger arrives, so
            // only the latest request posts a result.
            _judgeMigrateQuery.transformLatest {
                emitAll(areaMigrateJudgeUsecase.execute(Unit))
            }.collect { ret ->
                @Suppress("UNCHECKED_CAST")
                val needMigrate = (ret as Ok<Boolean>).value
                Timber.d("地域DBのマイグレーションを実施" + if (needMigrate) "する" else "しない")
                // Assigning value instead of calling postValue works because viewModelScope runs
                // on the main thread.
                _shouldMigrate.value = LiveDataEvent(needMigrate)
            }
        }
        viewModelScope.launch {
            _migrateQuery.transformLatest {
                // Same latest-wins rule as the check: calling migrate again cancels an unfinished
                // migration flow and starts a new one.
                emitAll(areaMigrateUsecase.execute(Unit))
            }.collect { ret ->
                ret
                    .onSuccess {
                        Timber.d("地域DBのマイグレーションに成功")
                        _onCompleteMigrate.value = LiveDataEvent(true)
                    }
                    .onFailure {
                        Timber.e("地域DBのマイグレーションに失敗: ${it.message}")
                        _onCompleteMigrate.value = LiveDataEvent(false)
                    }
            }
        }
    }

    fun judgeNeedMigrate() {
        // emit is a suspend call, hence the launch; it resumes once the collector has taken the
        // trigger.
        viewModelScope.launch {
            _judgeMigrateQuery.emit(Unit)
        }
    }

    fun migrate() {
        viewModelScope.launch {
            _migrateQuery.emit(Unit)
        }
    }

    /**
     * Builds the view model by hand from the two use cases, for creation through a
     * ViewModelProvider.
     */
    class Factory(
        private val areaMigrateJudgeUsecase: AreaMigrateJudgeUsecase,
        private val areaMigrateUsecase: AreaMigrateUsecase
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked: whatever modelClass asks for, an AreaMigrationViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AreaMigrationViewModel(areaMigrateJudgeUsecase, areaMigrateUsecase) as T
        }
    }
}
