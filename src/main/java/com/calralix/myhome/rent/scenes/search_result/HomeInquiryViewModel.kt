/*
 * Turns an inquiry request into a URL and publishes it together with the home and screen it came
 * from. onShowInquiry stores the home and screen name in fields, then emits the model into a
 * private flow. The collector started in init runs the use case on that model and, on Ok, pairs
 * the URL with the stored fields into an InquiryUiState. The fields are the only link between
 * these two paths, so they must be set before the model is emitted.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Searchクラスの`問い合わせ`処理を担うViewModel
 */
@HiltViewModel
class HomeInquiryViewModel @Inject constructor(
    private val inquiryUrlMakeUsecase: InquiryUrlMakeUsecase
) : ViewModel() {

    private val _onInquiry: MutableSharedFlow<InquiryModel> = MutableSharedFlow()
    private val _inquiryUrl: MutableSharedFlow<InquiryUiState> = MutableSharedFlow()
    /**
     * This flow has no replay, so a result emitted while nothing is collecting is dropped; the UI
     * must be collecting before it calls onShowInquiry.
     */
    val inquiryUrl = _inquiryUrl.asSharedFlow()

    private var homeInfo: HomeInfo? = null
    private var screenName: String? = null

    init {
        // onInquiryの値が変更されたときに発火するオペレータをプラグインする
        viewModelScope.launch {
            // If a newer model arrives, transformLatest cancels the use-case flow still running
            // for the earlier one, so only the latest request produces URLs.
            _onInquiry
                .transformLatest { model ->
                    // Usecaseを起動し、Urlを受け取る
                    emitAll(inquiryUrlMakeUsecase.execute(model))
                }.collect { result ->
                    // TODO: リファクタリング
                    when (result) {
                        is Ok -> {
                            // 問い合わせるHomeと画面名も一緒に emit する
                            val url = result.value
                            Timber.d("問い合わせURL作成に成功 $url")
                            if (homeInfo != null && screenName != null) {
                                _inquiryUrl.emit(InquiryUiState(url, homeInfo!!, screenName!!))
                                // Clearing the fields after each emit means a second Ok from the
                                // same use-case flow finds them null and only logs an error.
                                homeInfo = null
                                screenName = null
                            } else {
                                Timber.e("HomeInfo/ScreenName is null!")
                            }
                        }

                        is Err -> {
                            val error = result.error
                            Timber.e("問い合わせURL作成に失敗")
                        }
                    }
                }
        }
    }

    /**
     * 問い合わせ処理の本体
     */
    fun onShowInquiry(inquiryModel: InquiryModel, homeInfo: HomeInfo, screenName: String) {
        viewModelScope.launch {
            this@HomeInquiryViewModel.homeInfo = homeInfo
            this@HomeInquiryViewModel.screenName = screenName
            _onInquiry.emit(inquiryModel)
        }
    }

}
