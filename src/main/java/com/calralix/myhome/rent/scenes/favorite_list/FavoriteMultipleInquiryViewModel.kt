/*
 * Drives a multi-home inquiry from the favorites list by recording the selected homes and then
 * either loading suggestable bookmarked homes or building a multiple-inquiry URL. Each action
 * method emits a query onto a shared flow. Two collectors started in init map the latest query
 * through its use case and publish Ok results into read-only StateFlows. Err results are only
 * logged, so the previous list, state and URL stay in place. The clear methods reset the published
 * values.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.models.SuggestableBookmarkedHomeList
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load.SuggestableBookmarkedHomesLoadUsecase
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@HiltViewModel
@ExperimentalSerializationApi
class FavoriteMultipleInquiryViewModel @Inject constructor(
  private val suggestableBookmarkedHomesLoadUsecase: SuggestableBookmarkedHomesLoadUsecase,
  private val inquiryUrlMakeUsecase: InquiryUrlMakeUsecase,
) : ViewModel() {

  private val _selectHomeList = MutableStateFlow(listOf<HomeInfo>())
  val selectHomeList: StateFlow<List<HomeInfo>> = _selectHomeList

  // Suggestableの物件ロード
  private val _suggestableHomeListQuery = MutableSharedFlow<SuggestableBookmarkedHomeList>(replay = 1)

  /**
   * Holds the last successfully loaded suggestion list. It is replaced on every Ok result,
   * including an empty one.
   */
  private val _suggestableHomeList = MutableStateFlow(listOf<HomeInfo>())
  val suggestableHomeList: StateFlow<List<HomeInfo>> = _suggestableHomeList

  /**
   * Starts as None. The loader sets it to Empty or Suggest from the result size.
   * clearSelectHomeList sets it back to None, and changeSuggestState can override it directly.
   */
  private val _suggestState = MutableStateFlow<SuggestMultipleInquiryState>(SuggestMultipleInquiryState.None)
  val suggestState: StateFlow<SuggestMultipleInquiryState> = _suggestState

  // 複数件問合せ用のURL作成
  private val _inquiryUrlMakeQuery = MutableSharedFlow<InquiryModel>()
  /**
   * An empty string means no URL is currently available.
   */
  private val _inquiryUrl = MutableStateFlow("")
  val inquiryUrl: StateFlow<String> = _inquiryUrl

  init {
    viewModelScope.launch {
      // With flatMapLatest, a new query cancels a load that is still running, so only the newest
      // selection's result is published.
      _suggestableHomeListQuery
        .flatMapLatest { suggestableBookmarkedHomesLoadUsecase.execute(it) }
        .collect {
          when (it) {
            is Ok -> {
              Timber.d("問合せ候補の取得に成功しました")
              val list = it.value
              // The state is chosen from the size of the list: zero homes gives Empty, and one or
              // more gives Suggest.
              if (list.isEmpty()) {
                _suggestState.emit(SuggestMultipleInquiryState.Empty)
              } else {
                _suggestState.emit(SuggestMultipleInquiryState.Suggest)
              }
              _suggestableHomeList.emit(list)
            }
            is Err -> {
              // On failure, neither the state nor the list is touched.
              Timber.w("問合せ候補の取得に失敗しました。${it.error.message}")
            }
            else -> {}
          }
        }
    }

    viewModelScope.launch {
      _inquiryUrlMakeQuery
        .flatMapLatest {
          inquiryUrlMakeUsecase.execute(it)
        }
        .collect {
          when (it) {
            is Ok -> {
              val url = it.value
              Timber.d("URLの作成に成功しました。")
              _inquiryUrl.emit(url)
            }
            is Err -> {
              Timber.w("URLの作成に失敗しました。 ${it.error.message}")
            }
            else -> {}
          }
        }
    }
  }

  // Action
  fun onClickMultipleInquiryButtonSuggestable(
    selectList: List<HomeInfo>,
    bookmarkList: List<HomeInfo>,
    inquiredHomes: List<InquiriedHomeModel>,
  ) {
    viewModelScope.launch {
      // 選択HomeListを登録
      _selectHomeList.emit(selectList)

      // Suggestable機能を使う
      val homeIdList = selectList.map { homeInfo -> HomeId.newInstance(homeInfo.psid) }.mapNotNull { it }
      // Only the home field of each inquired record is passed on to the use case.
      val inquiredHomeList = inquiredHomes.map {
        it.home
      }
      // The selected homes were first turned into HomeIds, and any psid for which
      // HomeId.newInstance returns null is dropped. For example, three selected homes with one
      // null id send two ids.
      _suggestableHomeListQuery.emit(
        SuggestableBookmarkedHomeList(
          selectedHomes = homeIdList,
          favoriteHomes = bookmarkList,
          inquiredHomes = inquiredHomeList,
        )
      )
    }
  }

  /**
   * Converting the selection to a Set collapses equal entries, so [a, a, b] is sent as {a, b}.
   */
  fun onClickMultipleInquiryButtonMakeUrl(selectList: List<HomeInfo>, isTablet: Boolean) {
    viewModelScope.launch {
      // 選択HomeListを登録
      _selectHomeList.emit(selectList)

      // URLを作成する
      _inquiryUrlMakeQuery.emit(
        InquiryModel.Multiple(
          entities = selectList.toSet(),
          isTablet = isTablet,
        )
      )
    }
  }

  // お気に入りリストから飛んできたパラメータ
  private val _inquiryButtonType = MutableStateFlow(FavoriteListFragment.InquiryButtonType.NONE)
  /**
   * Starts as NONE and changes only through onClickInquiryButton.
   */
  val inquiryButtonType: StateFlow<FavoriteListFragment.InquiryButtonType> = _inquiryButtonType

  /**
   * StateFlow ignores a value equal to its current one. Resetting to empty therefore lets the same
   * URL be published again as a change later.
   */
  fun clearUrl() {
    viewModelScope.launch {
      _inquiryUrl.emit("")
    }
  }

  /**
   * Resets the selection, the suggestions and the state together so that no stale suggestion
   * remains.
   */
  fun clearSelectHomeList() {
    viewModelScope.launch {
      _selectHomeList.emit(listOf())
      _suggestableHomeList.emit(listOf())
      _suggestState.emit(SuggestMultipleInquiryState.None)
    }
  }

  fun changeSuggestState(state: SuggestMultipleInquiryState) {
    viewModelScope.launch {
      _suggestState.emit(state)
    }
  }

  fun onClickInquiryButton(inquiryButtonType: FavoriteListFragment.InquiryButtonType) {
    viewModelScope.launch {
      _inquiryButtonType.emit(inquiryButtonType)
    }
  }
}
