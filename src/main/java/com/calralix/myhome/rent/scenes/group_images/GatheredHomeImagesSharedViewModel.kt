/*
 * Keeps the state that the group image screens share: a state flow of UI state for collectors,
 * plus plain fields that callers set and read directly. prepareToDisplay records the parent and
 * its group id and resets the flow, onFetchedGatheredImages then folds each fetched page into the
 * accumulated media list, and setFavoriteState changes only the favorite flag. Every flow change
 * is launched in viewModelScope rather than applied inline.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.models.group_images.isAllExpired
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GatheredHomeImagesSharedViewModel : ViewModel()
{
    private val _homeMediaModels = MutableStateFlow<GatheredHomeImagesUiState>(
        GatheredHomeImagesUiState()
    )
    /**
     * Read-only view of the state for collectors, so only this class can write it.
     */
    val homeMediaModels: StateFlow<GatheredHomeImagesUiState> = _homeMediaModels

    /**
     * None of these fields are observed, and within this class only sharedHomeInfoParent, groupId
     * and homeMediaModelList are written.
     */
    var sharedHomeInfoParent: HomeInfoParent? = null
    var groupId: String? = null
    var detailPsid: String? = null
    var selectedCategory: HomeImageCategoryModel? = null
    var homeMediaModelList: List<HomeMediaModel>? = null
    var selectedGatheredHomeModel: SelectedGatheredHomeModel? = null
    var sharedGatheredHomeImagesTrackingModel: SharedGatheredHomeImagesTrackingModel? = null

    fun prepareToDisplay(homeInfoParent: HomeInfoParent?)
    {
        sharedHomeInfoParent = homeInfoParent
        groupId = homeInfoParent?.groupId

        viewModelScope.launch {
            // Emits a default state so media from a previously shown group does not linger.
            _homeMediaModels.emit(GatheredHomeImagesUiState())
        }
    }

    fun onFetchedGatheredImages(uiState: GatheredHomeImagesUiState)
    {
        viewModelScope.launch {
            // Merge the newly fetched media into the current list without duplicates
            val list = (_homeMediaModels.value.mediaList union uiState.mediaList).toList()

            // Paging and category fields take the latest page's values, while isExpired is
            // computed over the whole merged list.
            _homeMediaModels.update {
                // The union keeps the current items first, then adds new items not equal to any
                // kept item; for example, current [a, b] plus page [b, c] gives [a, b, c].
                it.copy(
                    categoryMaster = uiState.categoryMaster,
                    parentMedia = uiState.parentMedia,
                    mediaList = list,
                    isExistNextPage = uiState.isExistNextPage,
                    fetchedPageNum = uiState.fetchedPageNum,
                    isExpired = list.isAllExpired(),
                    isFavorite = uiState.isFavorite
                )
            }
            // Mirrors the merged list for callers that read this field instead of collecting the
            // flow.
            homeMediaModelList = list
        }
    }

    fun setFavoriteState(isFavorite:Boolean)
    {
        viewModelScope.launch {
            _homeMediaModels.update {
                it.copy(isFavorite = isFavorite)
            }
        }
    }
}
