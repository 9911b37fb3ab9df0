/*
 * Keeps a home detail screen's state as flows: the UI state, a mail icon flag, one-off UI events
 * and a ready signal. Each public call launches a coroutine in viewModelScope that emits or
 * updates. The init block starts two collectors: one turns each configuration request into the
 * mail icon flag, the other emits onReadyView whenever the latest values of both readiness flags
 * are true.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class HomeDetailNativeViewModel @Inject constructor(
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase,
) : ViewModel() {
    // event
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()
    /**
     * Starts at false, so the icon stays hidden until a configuration result arrives.
     */
    private val _shouldDisplayMailIcon = MutableStateFlow<Boolean>(false)
    val shouldDisplayMailIcon: StateFlow<Boolean> = _shouldDisplayMailIcon

    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val _uiEvent = MutableSharedFlow<HomeDetailNativeUiEvent>() // 画面遷移など、副作用を一度うけとる
    val uiEvent: SharedFlow<HomeDetailNativeUiEvent> = _uiEvent.asSharedFlow()

    /**
     * With replay 1 and DROP_OLDEST, only the latest flag is kept, emit never suspends, and a late
     * collector still sees the current value.
     */
    val isReadyHomeDetail: MutableSharedFlow<Boolean> =
        MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val isReadyControllJson: MutableSharedFlow<Boolean> =
        MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * combine emits nothing until both flows have emitted at least once, then emits again on each
     * later emission of either flow.
     */
    private val _isReadyView: Flow<Pair<Boolean, Boolean>> =
        combine(isReadyHomeDetail, isReadyControllJson) { a, b -> Pair(a, b) }

    private val _onReadyView = MutableSharedFlow<Unit>()
    val onReadyView: SharedFlow<Unit> = _onReadyView.asSharedFlow()

    //UIに表示する値
    //UIの値を全て管理するクラス
    private val _uiState =
        MutableStateFlow(HomeDetailNativeUiState(true, null, null, 0, UserModel("")))
    val uiState: StateFlow<HomeDetailNativeUiState> = _uiState.asStateFlow()

    // 初期設定
    fun setInitialHomeDetailNativeUiState(initialHomeDetailNativeUiState: HomeDetailNativeUiState) {
        // uiStateの初期値を設定
        viewModelScope.launch {
            // Replaces the whole state, so values set earlier through copy, such as the favorite
            // count, are discarded.
            _uiState.update {
                initialHomeDetailNativeUiState
            }
        }
    }

    init {
        viewModelScope.launch {
            _appConfigurationGetQuery
                .flatMapLatest {
                    // flatMapLatest cancels a lookup still running when a new request arrives, so
                    // only the newest result sets the flag.
                    appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon")
                }
                .collect {
                    // 処理結果に応じたUI処理を発火する
                    if (it is Ok) {
                        _shouldDisplayMailIcon.emit(it.value)
                    }
                    // On any error the flag falls back to false, hiding the icon.
                    if (it is Err) {
                        val error = it.error
                        _shouldDisplayMailIcon.emit(false)
                    }
                }
        }
        viewModelScope.launch {
            _isReadyView.collect {
                Timber.d("OnReadyView ${it}")
                // For example, (true, false) is only logged, while (true, true) emits Unit;
                // setting either flag to true again while both are true emits once more.
                if (it.first && it.second) {
                    _onReadyView.emit(Unit)
                }
            }
        }
    }

    // ----------------------------------------------------------------------------
    fun onNeedAppConfiguration() {
        viewModelScope.launch {
            _appConfigurationGetQuery.emit(Unit)
        }
    }

    // UI Event　Fragmentからのイベントを処理する
    // 画面遷移などのこともできる
    fun sendUiEvent(uiEvent: HomeDetailNativeUiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    // Stateを更新する
    // ----------------------------------------------------------------------------
    fun updateTotalUsersRegisteringFavorite(totalUsers: Int) {
        viewModelScope.launch {
            _uiState.update {
                // copy keeps every other field of the current state.
                it.copy(totalUsersRegisteringFavorite = totalUsers)
            }
        }
    }


    fun setFavoriteState(isFavorite: Boolean) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isFavorite = isFavorite)
            }
        }
    }

    fun setReadyHomeDetail(isReady: Boolean) {
        viewModelScope.launch {
            // Emitting false makes the pair incomplete, so a later true from this flag is needed
            // before onReadyView fires again.
            isReadyHomeDetail.emit(isReady)
        }
    }

    fun setReadyControllJson(isReady: Boolean) {
        viewModelScope.launch {
            isReadyControllJson.emit(isReady)
        }
    }


}
