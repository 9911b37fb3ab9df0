/*
 * Turns inquiry taps into a URL: each tapped InquiryModel passes through a shared flow to the
 * collector started in init, which runs the use case and publishes each successful URL in
 * inquiryUrl, while clearUrl resets that state.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SuggestMultipleInquiryViewModel @Inject constructor(
    private val inquiryUrlMakeUsecase: InquiryUrlMakeUsecase
) : ViewModel() {

    /**
     * Builds the view model directly with the given use case; modelClass is ignored, so the cast
     * only holds when this class is the one requested.
     */
    class Factory(
        private val inquiryUrlMakeUsecase: InquiryUrlMakeUsecase
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SuggestMultipleInquiryViewModel(inquiryUrlMakeUsecase) as T
        }
    }

    // 問い合わせURL作成呼び出し
    private val _inquiryUrlMakeQuery = MutableSharedFlow<InquiryModel>()

    // 問い合わせ用URL
    private val _inquiryUrl = MutableStateFlow<String>("")
    val inquiryUrl: StateFlow<String> = _inquiryUrl

    init {
        viewModelScope.launch {
            // transformLatest cancels a URL build still running when a newer model arrives, so
            // only the latest tap can publish a URL.
            _inquiryUrlMakeQuery.transformLatest { model ->
                emitAll(inquiryUrlMakeUsecase.execute(model))
            }.collect {
                if (it is Ok) {
                    val url = it.value
                    Timber.d("URLの作成に成功しました。")
                    _inquiryUrl.emit(url)
                }
                // Failures are only logged, and inquiryUrl keeps its previous value.
                if (it is Err) {
                    Timber.d("URLの作成に失敗しました。 ${it.error.message}")

                }
            }
        }
    }

    // 問い合わせボタンタップ
    fun onClickInquiryButton(selectHomeList: InquiryModel) {
        viewModelScope.launch {
            _inquiryUrlMakeQuery.emit(selectHomeList)
        }
    }

    fun clearUrl() {
        viewModelScope.launch {
            // StateFlow skips values equal to the current one, so this reset lets the same URL,
            // emitted again later, reach observers.
            _inquiryUrl.emit("")
        }
    }
}
