package com.calralix.myhome.rent

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.scenes.main.AppLaunchMoveType
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainActivitySharedViewModel : ViewModel() {

    /**
     * No replay, so only collectors active during setAccount receive the login result.
     */
    private val _loginResult =
        MutableSharedFlow<Result<UserModel, AccountGetError>>()

    // 新着当たり　ユーザーのプッシュ通知設定
    private val _newArrivalPushNotificationSettingState =
        MutableStateFlow(NewArrivalPushNotificationSettingUIState())

    /**
     * StateFlow skips a state equal to the current one, so re-sending the same state does not
     * notify collectors.
     */
    private val _newArrivalHomeSummaryUpdateState = MutableStateFlow(NewArrivalHomeSummaryConditionUiState())

    // Psidによる物件詳細情報の読み込みイベントの状態
    private val _homeInfoFromPsidLoadedState = MutableLiveData<LiveDataEvent<ConversionHomeLoadState>>()

    /**
     * No replay or buffer, so a query emitted while nothing collects is lost.
     */
    private val _psidQuery = MutableSharedFlow<String>()
    private val _groupIdQuery = MutableSharedFlow<String>()

    fun updateNewArrivalPushNotificationSettingState(state : NewArrivalPushNotificationSettingUIState) {
        viewModelScope.launch {
            _newArrivalPushNotificationSettingState.emit(state)
        }
    }

    fun updateNewArrivalHomeSummaryUpdateState(state : NewArrivalHomeSummaryConditionUiState) {
        viewModelScope.launch {
            _newArrivalHomeSummaryUpdateState.emit(state)
        }
    }

    // Psidによる物件詳細情報の読み込みイベントの状態更新
    fun updateHomeInfoFromPsidLoadedState(state : ConversionHomeLoadState) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(state)

        }
    }

    /**
     * deeplinkから渡されたpsidから物件詳細情報を検索を行う
     */
    fun searchHomeByDeeplinkPsid(psid:String,uriPath:String?){
        // Both psid and uriPath are needed; a missing one ends the load as None without sending
        // the event.
        if(TextUtils.isEmpty(psid) || TextUtils.isEmpty(uriPath)){
            // 早期return
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
            return
        }
        treasureDataUtil.sendTDEventNew(
            280,
            "action",
            "カスタムURLスキーム起動",
            "詳細画面へ遷移",
            uriPath,
            "物件詳細画面_WebView",
            psid,
            null, null
        )
        viewModelScope.launch {
            _psidQuery.emit(psid)
        }
    }

    /**
     * Replay of 1 keeps the latest sort list for collectors that subscribe after it was emitted.
     */
    private val _sortedSearchHomeList: MutableSharedFlow<List<Sort>> = MutableSharedFlow<List<Sort>>(1)

    fun onChangedSortSearchHomeList(sortList: List<Sort>) {
        viewModelScope.launch {
            _sortedSearchHomeList.emit(sortList)
        }
    }


    private val _sortedNewArrivalHomeList = MutableLiveData<LiveDataEvent<List<Sort>>>()

    fun onChangedSortNewArrivalHomeList(sortList: List<Sort>) {
        viewModelScope.launch {
            _sortedNewArrivalHomeList.value = LiveDataEvent(sortList)
        }
    }

    /**
     * deeplinkから渡されたgroupIdから物件詳細情報を検索を行う
     */
    fun searchHomeByDeeplinkGroupId(groupId:String){
        // An empty id also reports None through the psid load state.
        if(TextUtils.isEmpty(groupId)){
            // 早期return
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
            return
        }
        viewModelScope.launch {
            _groupIdQuery.emit(groupId)
        }
    }
    fun searchHomeByDeeplink(uriPath:String?, appLaunchMoveType: AppLaunchMoveType){
        if(appLaunchMoveType is AppLaunchMoveType.None){
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
        }else if(appLaunchMoveType is AppLaunchMoveType.HomeDetailWithPsid){
            searchHomeByDeeplinkPsid(appLaunchMoveType.id,uriPath)
        }else if(appLaunchMoveType is AppLaunchMoveType.HomeDetailWithGroupId){
            // Removes every "group-" in the id, not only a leading one; "group-123" becomes "123".
            searchHomeByDeeplinkGroupId(appLaunchMoveType.id.replace("group-",""))
        }
    }


    private val _account = MutableStateFlow(UserModel())
    private val _accountLiveData = MutableLiveData<LiveDataEvent<UserModel>>()

    fun setAccount(userModel: UserModel) {
        viewModelScope.launch {
            // アカウントが設定済みの場合は何もしない
            if (_account.value.id.isNotEmpty()) return@launch
            _account.emit(userModel)
            _accountLiveData.value = LiveDataEvent(userModel)
            _loginResult.emit(Ok(userModel))
        }
    }

    fun login(isResetPreJudgeResult: Boolean = false) {
        viewModelScope.launch {
            loginJob(isResetPreJudgeResult)
        }
    }
}
