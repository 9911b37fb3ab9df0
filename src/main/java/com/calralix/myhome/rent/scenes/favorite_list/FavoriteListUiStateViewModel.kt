/*
 * Holds the favourite list screen's state in StateFlows and runs the use cases that fill it.
 * fetchFavoriteHomes loads page 1, replacing the list, and fetchNextPageOfFavoriteHomes loads the
 * next page, appending to it. Both go through fetchPage, which first gets an account when the id
 * is empty, then updates uiState and posts an event on uiEvent. The other methods set single state
 * fields, mark deletions made on this screen, load inquired homes or run the migration judge. The
 * judge result goes out on a SharedFlow, so only collectors active at that moment receive it.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.convert2SortParam
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.AllNewFavoriteRemoveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiriedHomeLoadUsecase
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.Sort
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * お気に入り画面のUI状態を持つViewModel
 */
@HiltViewModel
class FavoriteListUiStateViewModel @Inject constructor(
    private val inquiredHomesLoadUsecase: InquiriedHomeLoadUsecase,
    private val allNewFavoriteRemoveUsecase: AllNewFavoriteRemoveUsecase,
    private val myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase,
    private val favoriteMigrationJudgeUsecase: FavoriteMigrationJudgeUsecase,
    private val accountGetUsecase: AccountGetUsecase,
) : ViewModel() {

    /**
     * The field setters go through update and copy, which change one field atomically without
     * overwriting fields set by a concurrent launch.
     */
    private val _uiState = MutableStateFlow(FavoriteListUiState())
    val uiState: StateFlow<FavoriteListUiState> = _uiState.asStateFlow()

    // 画面へのイベント。処理後に Default へ戻される
    private val _uiEvent = MutableStateFlow<FavoriteListUiEvent>(FavoriteListUiEvent.Default)
    /**
     * A StateFlow conflates: an event equal to the current one is not delivered again, and a later
     * event can replace one not yet collected.
     */
    val uiEvent: StateFlow<FavoriteListUiEvent> = _uiEvent.asStateFlow()

    /**
     * Mirrored into uiState.inquiredHomes on each successful load.
     */
    private val _inquiredHomes = MutableStateFlow<List<InquiriedHomeModel>>(listOf())
    val inquiredHomes: StateFlow<List<InquiriedHomeModel>> = _inquiredHomes.asStateFlow()

    // この画面でお気に入りを削除したか（他画面での更新と区別する）
    private val _hasUpdatedFavoriteOnFavoriteList = MutableStateFlow(false)
    val hasUpdatedFavoriteOnFavoriteList: StateFlow<Boolean> = _hasUpdatedFavoriteOnFavoriteList.asStateFlow()

    /**
     * There is no replay or buffer; a result emitted with no collector is dropped, and with
     * collectors, emit waits until they take it.
     */
    private val _migrationJudgeResult = MutableSharedFlow<FavoriteMigrationJudgeResult>()
    val migrationJudgeResult: SharedFlow<FavoriteMigrationJudgeResult> = _migrationJudgeResult.asSharedFlow()

    fun fetchFavoriteHomes(account: UserModel, sortInfo: List<Sort>, isRefresh: Boolean = false) {
        if (isRefresh) {
            // Set before the launch so the refresh indicator shows at once; fetchPage clears it on
            // both success and failure.
            _uiState.update { it.copy(refreshing = true) }
        }
        viewModelScope.launch {
            fetchPage(account, sortInfo, 1)
        }
    }

    fun fetchNextPageOfFavoriteHomes(account: UserModel?, sortInfo: List<Sort>) {
        val state = _uiState.value
        // Returns when there is no account or no next page; the page number is read from the state
        // at call time.
        if (account == null || !state.isExistNextPage) return
        viewModelScope.launch {
            // For example, with currentPage 2 this requests page 3.
            fetchPage(account, sortInfo, state.currentPage + 1)
        }
    }

    private suspend fun fetchPage(account: UserModel, sortInfo: List<Sort>, page: Int) {
        // 未ログインの場合は匿名アカウントを取得してから取得する
        val user = if (account.id.isEmpty()) {
            // Only the first emission of the account flow is used.
            when (val result = accountGetUsecase.execute(Unit).first()) {
                is Ok -> result.value
                is Err -> {
                    Timber.e("お気に入り取得前のログインに失敗 ${result.error.message}")
                    // On failure the passed account is kept, so the request goes out with its
                    // empty id.
                    account
                }
            }
        } else {
            account
        }
        val request = FavoriteHomeInfoRequestParamModel(
            userId = user.id,
            sort = sortInfo.convert2SortParam(),
            page = page,
        )
        // Every emission of the use case updates the state and posts an event, not just the first.
        myFavoriteHomesGetUsecase.execute(request).collect { result ->
            when (result) {
                is Ok -> {
                    val list = result.value
                    _uiState.update {
                        // Page 1 replaces the list and the count; later pages append and add, so
                        // counts of 5 then 3 give 8. With currentPage 2 of totalPages 3 there is a
                        // next page; with 3 of 3 there is none.
                        it.copy(
                            favoriteHomes = if (page == 1) list.homeInfoParentList else it.favoriteHomes + list.homeInfoParentList,
                            numOfFavorited = if (page == 1) list.numOfFavorited else it.numOfFavorited + list.numOfFavorited,
                            currentPage = list.currentPage,
                            isExistNextPage = list.currentPage < list.totalPages,
                            refreshing = false,
                            isCompletedInitData = true,
                        )
                    }
                    _uiEvent.emit(
                        if (page == 1) FavoriteListUiEvent.SucceededFetchHomes(list.homeInfoParentList)
                        else FavoriteListUiEvent.SucceededFetchNextPage(list.homeInfoParentList)
                    )
                }
                is Err -> {
                    Timber.e("お気に入り物件の取得に失敗 ${result.error.message}")
                    // A failure clears only the refreshing flag; the loaded homes and page stay as
                    // they were.
                    _uiState.update { it.copy(refreshing = false) }
                    _uiEvent.emit(FavoriteListUiEvent.FailedFetchHomes(result.error))
                }
            }
        }
    }

    fun fetchInquiredHome(psids: List<String>) {
        viewModelScope.launch {
            // Ok results go to both the flow and the state; Err is only logged.
            inquiredHomesLoadUsecase.execute(psids).collect { result ->
                if (result is Ok) {
                    _inquiredHomes.emit(result.value)
                    _uiState.update { it.copy(inquiredHomes = result.value) }
                }
                if (result is Err) {
                    Timber.e("問い合わせ済み物件の取得に失敗 ${result.error.message}")
                }
            }
        }
    }

    fun updateUiState(state: FavoriteListUiState) {
        // Replaces the whole state, unlike the copy-based setters below.
        _uiState.value = state
    }

    fun updateCheckedHome(checkedHomes: List<HomeInfo>) {
        _uiState.update { it.copy(checkedMultipleInquiryHomes = checkedHomes) }
    }

    fun onClickCancelAllInquiry() {
        updateCheckedHome(listOf())
    }

    fun updateMailIconVisibility(visible: Boolean) {
        _uiState.update { it.copy(shouldDisplayInquiryMailButton = visible) }
    }

    fun updateQuestions(questions: List<FavoriteInquiryButtonModel>) {
        _uiState.update { it.copy(questions = questions) }
    }

    fun onDeleteFavorite() {
        // Set when a favourite is removed here and cleared again by onCompletedDeleteFavorite.
        _hasUpdatedFavoriteOnFavoriteList.value = true
    }

    fun onCompletedDeleteFavorite() {
        _hasUpdatedFavoriteOnFavoriteList.value = false
    }

    // 新着お気に入りを既読にする（タブのバッジを消す）
    fun readAllNewFavorites() {
        viewModelScope.launch {
            // A success changes no state here; a failure is only logged.
            allNewFavoriteRemoveUsecase.execute(Unit).collect { result ->
                if (result is Err) {
                    Timber.e("新着お気に入りの削除に失敗 ${result.error.message}")
                }
            }
        }
    }

    fun judgeFavoriteMigration(query: FavoriteMigrationQuery) {
        viewModelScope.launch {
            // Only Ok results reach migrationJudgeResult; failures are logged and nothing is
            // emitted.
            favoriteMigrationJudgeUsecase.execute(query).collect { result ->
                if (result is Ok) {
                    _migrationJudgeResult.emit(result.value)
                }
                if (result is Err) {
                    Timber.e("お気に入りマイグレーション判定に失敗 ${result.error.message}")
                }
            }
        }
    }

    // マイグレーション完了後は確認ダイアログを閉じる
    fun onCompleteMigration() {
        sendUiEvent(FavoriteListUiEvent.HideMigrationConfirmDialog)
    }

    fun sendUiEvent(event: FavoriteListUiEvent) {
        _uiEvent.value = event
    }
}
