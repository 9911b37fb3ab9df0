/*
 * Draws one category cell of the gathered-images grid. It casts the item at index to
 * HomeImageCategoryModel and hands it to GatheredHomeImageCard along with that category's media
 * and the paging flag.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel

@Composable
fun HomeImageCategoryItem(
    scope: LazyGridItemScope,
    index: Int,
    items: List<Any?>,
    modifier: Modifier,
    mediaListByCategoryMap: Map<Any?,List<Any?>>,
    groupImagesUiState: GatheredHomeImagesUiState,
    onNavigateByDealer: (Int, HomeImageCategoryModel) -> Unit
) {
   items[index].let {
       it as HomeImageCategoryModel

       GatheredHomeImageCard(
           modifier = modifier,
           category = it,
           mediaList = (mediaListByCategoryMap[it.id] ?: emptyList()).filterIsInstance<HomeMediaModel>(),
           isExistNextPage = groupImagesUiState.isExistNextPage,
           onNavigate = onNavigateByDealer
       )
   }
}
