/*
 * Holds the state of a paged image viewer for grouped home images, combining a pager, a coroutine
 * scope and two view models. The Composable getters turn view-model flows into Compose state. Page
 * moves launch pager scrolls on the given scope. Favorite actions and counts pass through to the
 * favorite view model. rememberScrollableGatheredImageViewerState builds one instance and keeps it
 * across recompositions.
 */
package com.calralix.myhome.rent.scenes.group_images

import timber.log.Timber
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageViewerForGatheredHomeImagesState(
    private val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    private val imageViewerViewModel: ImageViewerForGatheredHomeImagesViewModel,
    private val favoriteViewModel: FavoriteViewModel,
) {

  /**
   * Reading this getter subscribes the calling composable, so it can only be read during
   * composition.
   */
  val visibilityOfDealerInfoFields: Boolean
    @Composable get() = imageViewerViewModel.visibilityOfDealerInfoFields.collectAsState().value

  val shouldDisplayMailIcon: Boolean
    @Composable get() = imageViewerViewModel.shouldDisplayMailIcon.collectAsState().value

  val totalUsersRegisteringFavorite: Int
    @Composable get() = favoriteViewModel.totalUsersRegisteringFavorite.collectAsState().value


  fun showNextPage() {
    // currentPage is read when the coroutine runs, so from page 3 this scrolls to page 4.
    coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
  }

  fun showPrevPage() {
    coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
  }

  // 뷰어가 처음 열렸을 때만 시작 페이지로 이동
  fun onShowHomeImageGatheredImageViewer(
    context: Context,
    startPageNum: Int,
  ) {
    // The stored flag decides whether to jump. The flag is cleared right after the scroll is
    // launched, so later calls leave the pager where the user moved it.
    if (PreferenceUtil.getIsImageViewerStarted(context)) {
      coroutineScope.launch { pagerState.scrollToPage(startPageNum) }
      PreferenceUtil.setIsImageViewerStarted(context, false)
    }
  }

  /**
   * A new page shows the dealer info fields again (zooming hid them).
   */
  fun showCurrentPage(page: Int) {
    Timber.d("showCurrentPage %d", page)
    toggleVisibilityOfDealerInfoFields(true)
  }

  fun toggleVisibilityOfDealerInfoFields(visibility: Boolean) {
    imageViewerViewModel.toggleVisibilityOfDealerInfoFields(visibility)
  }

  /**
   * native인지 아닌지 확인
   */
  fun isNative(
    clientID: String,
    deviceType: Int,
  ): Boolean = HomeDetailNativeWorkflow.checkProvider(clientID, deviceType)

  /**
   * 찜(즐겨찾기) 추가
   */
  fun addFavorite(
    homeInfo: HomeInfo,
    userId: UserModel,
  ) {
    favoriteViewModel.addFavorite(userId, homeInfo)
  }

  /**
   * 찜해제(즐겨찾기 해제)
   */
  fun deleteFavorite(
    homeInfo: HomeInfo,
    userId: UserModel,
  ) {
    favoriteViewModel.removeFavorite(userId, homeInfo)
  }

  /**
   * groupId에 해당하는 찜한 사용자 수를 갱신
   */
  fun updateTotalUsersRegisteringFavorite(groupId: String?) {
    // A null groupId does nothing. If HomeGroupId.new returns null, the return leaves the whole
    // function, so the count is not updated.
    groupId?.let<String, Unit> {
        favoriteViewModel.updateTotalUsersRegisteringFavorite(
            HomeGroupId.new(it) ?: return
        )
    }
  }

}


/**
 * remember has no keys, so the instance keeps the first scope, pager and view models it was given,
 * even if later calls pass different arguments.
 */
@Composable
fun rememberScrollableGatheredImageViewerState(
  scope: CoroutineScope = rememberCoroutineScope(),
  state: PagerState = rememberPagerState(0),
  model: ImageViewerForGatheredHomeImagesViewModel = hiltViewModel(),
  favoriteViewModel: FavoriteViewModel = hiltViewModel(),
): ImageViewerForGatheredHomeImagesState = remember { ImageViewerForGatheredHomeImagesState(scope, state, model, favoriteViewModel) }
