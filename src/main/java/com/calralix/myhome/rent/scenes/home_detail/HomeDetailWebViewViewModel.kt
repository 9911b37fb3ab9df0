/*
 * Loads homes for a list of home IDs and records them as inquired homes. onGetConversionHomeId
 * pushes IDs into a shared flow that init collects. Each successful load is published through both
 * a StateFlow and a LiveData event. The loaded homes are then turned into inquiry records stamped
 * with the current time and pushed into a second flow, whose collector saves them. Both pipelines
 * run in viewModelScope for the ViewModel's lifetime, and failures are only logged.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase
import com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save.InquiriedHomesSaveUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * @brief 物件詳細WebView画面のViewModel
 **/
@HiltViewModel
class HomeDetailWebViewViewModel @Inject constructor(
    private val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
    private val inquiryHistoryHomesSaveUsecase : InquiriedHomesSaveUsecase
) : ViewModel() {

    /**
     * This flow has no replay, so an event emitted while nothing collects uiEvent is dropped.
     */
    private val _uiEvent = MutableSharedFlow<HomeDetailWebViewUiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * コンバージョン物件取得のフロー
     * 物件IDのリストを受け取り、物件情報を読み込みます
     */
    private val conversionHomeLoadQuery : MutableSharedFlow<List<HomeId>> = MutableSharedFlow()

    /**
     * 物件情報
     */
    private val _conversionHomeList : MutableStateFlow<List<HomeInfo>> = MutableStateFlow(listOf())
    val conversionHomeList : StateFlow<List<HomeInfo>> = _conversionHomeList

    /**
     * 物件情報のライブデータ
     */
    private val _conversionHomeListLiveData : MutableLiveData<LiveDataEvent<List<HomeInfo>>> = MutableLiveData()
    val conversionHomeListLiveData : LiveData<LiveDataEvent<List<HomeInfo>>> = _conversionHomeListLiveData

    /**
     * This flow links the load pipeline to the save pipeline, and only the load collector in init
     * emits into it.
     */
    private val inquiredHomesSaveQuery : MutableSharedFlow<List<InquiriedHomeModel>> = MutableSharedFlow()

    init {
        viewModelScope.launch {
            // transformLatest cancels a load that is still running when new IDs arrive, so only
            // the newest request's results reach the UI and the save step.
            conversionHomeLoadQuery.transformLatest { homeIdList->
                emitAll(conversionHomesLoadUsecase.execute(homeIdList))
            }.collect {
                when(it){
                    is Ok -> {
                        val conversionHomeList = it.value
                        Timber.d("物件情報が取得できました。")
                        _conversionHomeList.emit(conversionHomeList)
                        // Every successful load sets a fresh event, even when the loaded list is
                        // empty, while the StateFlow above holds the latest list.
                        _conversionHomeListLiveData.value = LiveDataEvent(conversionHomeList)
                        // ZonedDateTime.now() is called once per home, so the timestamps within
                        // one batch can differ slightly.
                        val inquiredHomesList = conversionHomeList.map { InquiriedHomeModel(it, ZonedDateTime.now()) }
                        // 物件のお問合せ履歴を保存
                        inquiredHomesSaveQuery.emit(inquiredHomesList)
                    }
                    else -> {}
                }
                when(it){
                    is Err -> {
                        // On failure, the previously published list is left unchanged and nothing
                        // is sent to the save flow.
                        Timber.w("物件情報が取得できませんでした。 ${it.error.message}")

                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // A newer batch cancels the collection of a save flow that is still in progress.
            inquiredHomesSaveQuery.transformLatest {
                emitAll(inquiryHistoryHomesSaveUsecase.execute(it))
            }.collect{
                when(it){
                    is Ok ->{
                        Timber.d("お問合せ物件の保存に成功しました。")
                    }
                    else -> {}
                }
                when(it){
                    is Err ->{
                        Timber.w("お問合せ物件の保存に失敗しました。 ${it.error.message}")
                    }
                    else -> {}
                }
            }
        }
    }

    fun sendUiEvent(uiEvent: HomeDetailWebViewUiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    /**
     * Emitting happens in a coroutine because emit suspends until the collector in init takes the
     * list.
     */
    fun onGetConversionHomeId(homeIdList: List<HomeId>){
        viewModelScope.launch {
            conversionHomeLoadQuery.emit(homeIdList)
        }
    }
}
