/*
 * Holds two pieces of UI state for the favorites list: whether to show a mail icon, and the list
 * of question buttons. The icon flag is read from an app configuration boolean. The buttons come
 * from pairing the latest query from fetchQuestionButtons with the latest inquired homes from
 * setInquiredHomes. Any change to either side reruns the distribution use case, and a newer pair
 * cancels a run still in progress.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonDistributeQueryModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import com.calralix.myhome.rent.domain.usecases.inquiry_buttons.FavoriteInquiryButtonDistributeUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FavoriteListInquiryButtonViewModel @Inject constructor(
    appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase,
    private val inquiryButtonDistributeUsecase: FavoriteInquiryButtonDistributeUsecase
) : ViewModel() {

    /**
     * Starts false, so the icon stays hidden until the configuration answers.
     */
    private val _shouldDisplayMailIcon: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val shouldDisplayMailIcon: StateFlow<Boolean> = _shouldDisplayMailIcon.asStateFlow()

    private val _questionButtonDistributeQuery =
        MutableSharedFlow<FavoriteInquiryButtonDistributeQueryModel>()
    private val _questionButtons =
        MutableStateFlow<List<FavoriteInquiryButtonModel>>(emptyList())
    val questionButtons: StateFlow<List<FavoriteInquiryButtonModel>> = _questionButtons.asStateFlow()

    /**
     * Starts empty, so combine can fire on the first query without waiting for setInquiredHomes.
     * Setting a list equal to the current one emits nothing, because StateFlow skips equal values.
     */
    private val _inquiredHomes = MutableStateFlow<List<InquiriedHomeModel>>(emptyList())

    /**
     * Started eagerly with no replay, so pairs emitted while nothing collects are dropped rather
     * than buffered.
     */
    private val _distributeQuestion =
        combine(_questionButtonDistributeQuery, _inquiredHomes, ::Pair)
            .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        viewModelScope.launch {
            appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon")
                .collect {
                    when (it) {
                        is Ok -> {
                            _shouldDisplayMailIcon.emit(it.value)
                        }

                        is Err -> {
                            // A configuration error hides the icon rather than leaving the
                            // previous value.
                            _shouldDisplayMailIcon.emit(false)
                        }
                    }
                }
        }
        viewModelScope.launch {
            _distributeQuestion.flatMapLatest {
                // The query gets the homes from its pair before execution, and the same query
                // instance is reused whenever only the homes change.
                it.first.setInquiredHomes(it.second)
                inquiryButtonDistributeUsecase.execute(it.first)
            }
                .collect {
                    when (it) {
                        is Ok -> {
                            Timber.d("質問ボタン一覧の取得に成功")
                            _questionButtons.emit(it.value)
                        }

                        is Err -> {
                            // On failure the buttons emitted earlier stay in place.
                            Timber.w("質問ボタン一覧の取得に失敗")
                        }
                    }
                }
        }
    }

    fun fetchQuestionButtons(query: FavoriteInquiryButtonDistributeQueryModel) {
        viewModelScope.launch {
            // Launched because the shared flow has no buffer, and emit can suspend until the
            // combined flow takes the value.
            _questionButtonDistributeQuery.emit(query)
        }
    }

    fun setInquiredHomes(inquiredHomes: List<InquiriedHomeModel>) {
        viewModelScope.launch {
            _inquiredHomes.emit(inquiredHomes)
        }
    }
}
