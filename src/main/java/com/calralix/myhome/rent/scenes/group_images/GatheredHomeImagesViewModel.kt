/*
 * Pages through a group's images and publishes two views of them: the page just fetched in
 * singleGatheredImages, and every page so far filtered by the selected category in
 * groupImagesByCategoryUiState. fetchNextPage looks up the parent home and the categories only
 * while they are missing, requests the next page, and adds the results to fetchedMedia and
 * fetchedPageNum. initGatheredHomeImagesByDealer can seed that shared state from another screen's
 * data, but only before this instance has fetched anything. The tutorial flag is read once in init
 * and cleared by onCloseTutorial.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaRequestParam
import com.calralix.myhome.rent.domain.models.group_images.isAllExpired
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesGetError
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesGetUsecase
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialUuidSaveUsecase
import com.calralix.myhome.rent.domain.usecases.group_images.HomeMediaCategoriesLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.components.NetworkAlertMessageDialogUiState
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the gathered images of one group (a building), page by page, with the image categories,
 * the group's homes and whether the tutorial is due for this install (uuid).
 */
class GatheredHomeImagesViewModel @Inject constructor(
    private val uuid: String,
    private val homeSearchUsecase: HomeSearchUsecase,
    private val groupImagesGetUsecase: GroupImagesGetUsecase,
    private val homeMediaCategoriesLoadUsecase: HomeMediaCategoriesLoadUsecase,
    private val groupImagesTutorialJudgeUsecase: GroupImagesTutorialJudgeUsecase,
    private val groupImagesTutorialUuidSaveUsecase: GroupImagesTutorialUuidSaveUsecase,
) : ViewModel() {

    /**
     * Builds the view model by hand from the given uuid and use cases, ignoring modelClass; the
     * unchecked cast means it must only be asked for GatheredHomeImagesViewModel.
     */
    class Factory(
        private val uuid: String,
        private val homeSearchUsecase: HomeSearchUsecase,
        private val groupImagesGetUsecase: GroupImagesGetUsecase,
        private val homeMediaCategoriesLoadUsecase: HomeMediaCategoriesLoadUsecase,
        private val groupImagesTutorialJudgeUsecase: GroupImagesTutorialJudgeUsecase,
        private val groupImagesTutorialUuidSaveUsecase: GroupImagesTutorialUuidSaveUsecase,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GatheredHomeImagesViewModel(
            uuid,
            homeSearchUsecase,
            groupImagesGetUsecase,
            homeMediaCategoriesLoadUsecase,
            groupImagesTutorialJudgeUsecase,
            groupImagesTutorialUuidSaveUsecase,
        ) as T
    }

    companion object {
        /**
         * Number of items asked for per page; page numbers start at 1.
         */
        private const val PAGE_LIMIT = 20
    }

    /**
     * Stays null until a search in fetchNextPage returns a non-empty Ok result, so each later call
     * searches again until one does.
     */
    private val _homeInfoParent = MutableStateFlow<HomeInfoParent?>(null)
    val homeInfoParent: StateFlow<HomeInfoParent?> = _homeInfoParent.asStateFlow()

    /** The last page fetched, with the categories; null until the first page is in. */
    private val _singleGatheredImages = MutableStateFlow<GatheredHomeImagesUiState?>(null)
    val singleGatheredImages: StateFlow<GatheredHomeImagesUiState?> = _singleGatheredImages.asStateFlow()

    /**
     * False until the judge use case emits Ok(true); Err results leave it unchanged.
     */
    private val _isShowTutorial = MutableStateFlow(false)
    val isShowTutorial: StateFlow<Boolean> = _isShowTutorial.asStateFlow()

    /**
     * Starts as Loading and is set only to Success or Failed after a fetch; nothing here sets it
     * back to Loading.
     */
    private val _showProgressDialogState =
        MutableStateFlow<NetworkAlertMessageDialogUiState>(NetworkAlertMessageDialogUiState.Loading)
    val showProgressDialogState: StateFlow<NetworkAlertMessageDialogUiState> = _showProgressDialogState.asStateFlow()

    /** All pages fetched so far, narrowed to the selected category (the dealer screen). */
    private val _groupImagesByCategoryUiState = MutableStateFlow(GatheredHomeImagesUiState())
    val groupImagesByCategoryUiState: StateFlow<GatheredHomeImagesUiState> = _groupImagesByCategoryUiState.asStateFlow()

    /**
     * None until the first fetch finishes; after that it is replaced on every fetch.
     */
    private val _gatheredImagesGetCondition =
        MutableStateFlow<GatheredImagesGetConditionUiState>(GatheredImagesGetConditionUiState.None)
    val gatheredImagesGetCondition: StateFlow<GatheredImagesGetConditionUiState> = _gatheredImagesGetCondition.asStateFlow()

    /**
     * The union of every page fetched, or the list seeded by initGatheredHomeImagesByDealer, with
     * equal items dropped; category filtering always starts from this list.
     */
    private var fetchedMedia: List<HomeMediaModel> = emptyList()
    /**
     * Zero means no page has been fetched yet, so the first request is for page 1.
     */
    private var fetchedPageNum = 0
    /**
     * Null means no filter; it is set only by initGatheredHomeImagesByDealer.
     */
    private var selectedCategory: HomeImageCategoryModel? = null

    init {
        viewModelScope.launch {
            groupImagesTutorialJudgeUsecase.execute(uuid).collect {
                if (it is Ok) _isShowTutorial.emit(it.value)
            }
        }
    }

    /**
     * Fetches the page after the last one fetched (the first page on the first call), and the
     * categories and the group's homes when they are not in yet.
     */
    fun fetchNextPage(groupId: String?) {
        // A null groupId changes no state, so the progress dialog stays in its current state.
        if (groupId == null) {
            Timber.e("groupId is null!")
            return
        }
        viewModelScope.launch {
            // Only the first emission of the search is used; an Err leaves the parent null for a
            // later retry.
            if (_homeInfoParent.value == null) {
                val parent = homeSearchUsecase.execute(HomeSearchParameter(mapOf("groupID" to groupId))).first()
                if (parent is Ok) _homeInfoParent.emit(parent.value.firstOrNull())
            }
            // Categories are reused from the last page's state when it has some; otherwise they
            // are loaded, and a failed load gives an empty list, so the next call tries again.
            val categories = _singleGatheredImages.value?.categoryMaster?.takeIf { it.isNotEmpty() }
                ?: homeMediaCategoriesLoadUsecase.execute(groupId).first().let { if (it is Ok) it.value else emptyList() }
            // After two successful pages fetchedPageNum is 2, so this call requests page 3.
            val page = fetchedPageNum + 1
            val result = groupImagesGetUsecase.execute(
                HomeMediaRequestParam(groupId = groupId, page = page, limit = PAGE_LIMIT, psids = null),
            ).first()
            // Calls are not serialized: two calls launched before either finishes read the same
            // fetchedPageNum and request the same page.
            when (result) {
                is Ok -> {
                    val (mediaList, isExistNextPage) = result.value
                    // The counter advances only on success, so a failed page is requested again by
                    // the next call.
                    fetchedPageNum = page
                    // Earlier pages stay first and new items are appended: [a, b] union [b, c]
                    // gives [a, b, c].
                    fetchedMedia = (fetchedMedia union mediaList).toList()
                    // This state carries only the current page's media, but isExpired is judged
                    // over every page fetched.
                    val uiState = GatheredHomeImagesUiState(
                        categoryMaster = categories,
                        mediaList = mediaList,
                        isExistNextPage = isExistNextPage,
                        fetchedPageNum = page,
                        isExpired = fetchedMedia.isAllExpired(),
                    )
                    _singleGatheredImages.emit(uiState)
                    // Reapplies the selected category to the whole accumulated list, so the
                    // filtered view grows with each page.
                    _groupImagesByCategoryUiState.emit(uiState.copy(mediaList = fetchedMedia.inCategory(selectedCategory)))
                    _gatheredImagesGetCondition.emit(GatheredImagesGetConditionUiState.Success)
                    _showProgressDialogState.emit(NetworkAlertMessageDialogUiState.Success)
                }
                is Err -> {
                    // The domain error is wrapped in a Throwable whose message is its toString.
                    val error = Throwable(result.error.toString())
                    _gatheredImagesGetCondition.emit(
                        if (result.error is GroupImagesGetError.LogicError) {
                            GatheredImagesGetConditionUiState.NotFoundError(error)
                        } else {
                            GatheredImagesGetConditionUiState.Error(error)
                        },
                    )
                    _showProgressDialogState.emit(NetworkAlertMessageDialogUiState.Failed)
                }
            }
        }
    }

    /**
     * The dealer screen starts from what the top screen fetched: the images of the selected
     * category (every image for the all-images category).
     */
    fun initGatheredHomeImagesByDealer(
        uiState: GatheredHomeImagesUiState,
        category: HomeImageCategoryModel?,
        mediaList: List<HomeMediaModel>,
        groupId: String?,
    ) {
        // Stored so that pages fetched later are filtered by the same category.
        selectedCategory = category
        // Seeding happens only while nothing has been fetched; if seeded with fetchedPageNum 3,
        // the next fetchNextPage asks for page 4. Later calls only change the category.
        if (fetchedMedia.isEmpty()) {
            fetchedMedia = mediaList
            fetchedPageNum = uiState.fetchedPageNum
        }
        Timber.d("initGatheredHomeImagesByDealer groupId=%s", groupId)
        // The groupId is only logged; the state is set directly from the given uiState with the
        // media filtered.
        _groupImagesByCategoryUiState.value = uiState.copy(mediaList = fetchedMedia.inCategory(category))
    }

    /**
     * The tutorial is hidden at once; the uuid argument, not the constructor's uuid, is saved, and
     * only when willNotShow is true.
     */
    fun onCloseTutorial(willNotShow: Boolean, uuid: String) {
        _isShowTutorial.value = false
        if (willNotShow) {
            // Only the first emission of the save is awaited, and its result is ignored.
            viewModelScope.launch { groupImagesTutorialUuidSaveUsecase.execute(uuid).first() }
        }
    }

    private fun List<HomeMediaModel>.inCategory(category: HomeImageCategoryModel?): List<HomeMediaModel> =
        if (category == null || category.id == HomeMediaModel.ALL_GATHERED_IMAGES_CATEGORY.id) {
            this
        } else {
            filter { it.category.id == category.id }
        }
}

/**
 * Drops every item whose psid equals the parent's psid; a null parent returns the list as it is.
 */
fun List<HomeMediaModel>.filterParentMedia(parentMedia: HomeMediaModel?): List<HomeMediaModel> {
    return parentMedia?.let {
        this.filter { media -> media.detailInfo.psid != parentMedia.detailInfo.psid }
    } ?: this
}
