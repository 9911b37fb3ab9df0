/*
 * Keeps the state of a screen for picking which homes a question targets, and turns a chosen
 * inquiry into a confirmation event. Setters replace parts of uiState. showConfirm pushes the
 * inquiry into an internal flow and records its homes. A collector started in init builds a URL
 * from each inquiry and emits it with those homes on onShowConfirm.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SelectQuestionTargetViewModel @Inject constructor(
    private val inquiryUrlMakeUsecase: InquiryUrlMakeUsecase,
) : ViewModel() {

    /**
     * The starting question uses the InitialCost ID with every text field empty, so the screen has
     * a question before changeQuestion is called.
     */
    private val _uiState = MutableStateFlow(
        SelectQuestionTargetUiState(
            question = FavoriteInquiryButtonModel(
                FavoriteInquiryButtonID.InitialCost.id,
                "",
                "",
                "",
                "",
                "",
            ),
        ),
    )
    val uiState: StateFlow<SelectQuestionTargetUiState> = _uiState.asStateFlow()

    /**
     * Filled only by showConfirm, emptied by showConfirm and onShowedConfirm, and read by the init
     * collector.
     */
    private val _inquiringHomeInfoList = mutableListOf<HomeInfo>()

    /**
     * Created with no replay, so an inquiry emitted while nothing is collecting is dropped.
     */
    private val _showConfirmQuery = MutableSharedFlow<InquiryModel>()

    private val _onShowConfirm = MutableSharedFlow<Pair<String, List<HomeInfo>>>()
    val onShowConfirm: SharedFlow<Pair<String, List<HomeInfo>>> = _onShowConfirm.asSharedFlow()

    /**
     * Replaces the whole state, unlike the change methods, which copy one field through update.
     */
    fun updateUiState(state: SelectQuestionTargetUiState) {
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }

    fun changeQuestion(question: FavoriteInquiryButtonModel) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(question = question)
            }
        }
    }

    fun changeCheckedMatchQuestionHomes(checkedMatchQuestionHomes: List<String>) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(checkedMatchQuestionHomes = checkedMatchQuestionHomes)
            }
        }
    }

    fun changeCheckedNotMatchQuestionHomes(checkedNotMatchQuestionHomes: List<String>) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(checkedNotMatchQuestionHomes = checkedNotMatchQuestionHomes)
            }
        }
    }

    /**
     * Earlier homes are cleared before this inquiry's entities are added, so the list holds only
     * this inquiry's homes.
     */
    fun showConfirm(inquiry: InquiryModel.Simple) {
        viewModelScope.launch {
            _showConfirmQuery.emit(inquiry)
            _inquiringHomeInfoList.clear()
            _inquiringHomeInfoList.addAll(inquiry.entities)
        }
    }

    fun onShowedConfirm() {
        viewModelScope.launch {
            _inquiringHomeInfoList.clear()
        }
    }

    init {
        // Builds the inquiry URL for the latest requested inquiry and notifies the confirmation screen
        viewModelScope.launch {
            // flatMapLatest cancels the URL build for an earlier inquiry when a newer one arrives.
            _showConfirmQuery.flatMapLatest {
                inquiryUrlMakeUsecase.execute(it)
            }.collect {
                if (it is Ok) {
                    val loadingUrl = it.value
                    Timber.d("問い合わせ画面遷移URL作成に成功: $loadingUrl")

                    // The pair carries the list object itself, not a copy, so a later clear in
                    // onShowedConfirm also empties what subscribers received.
                    _onShowConfirm.emit(Pair(loadingUrl, _inquiringHomeInfoList))
                }
                // A failed build is only logged, and nothing is emitted on onShowConfirm.
                if (it is Err) {
                    Timber.e("問い合わせ画面遷移URL作成に失敗: ${it.error.message}")
                }
            }
        }
    }
}
