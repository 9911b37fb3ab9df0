/*
 * Declares the data source that the group-images use cases depend on. Both calls suspend and
 * report failure as a GroupImagesRepositoryError value instead of throwing.
 */
package com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaRequestParam
import kotlin.Pair

interface GroupImagesRepository {
    /**
     * On success, returns the media list paired with a Boolean flag.
     */
    suspend fun fetchGroupImages(queryItems: HomeMediaRequestParam): Result<Pair<List<HomeMediaModel>, Boolean>, GroupImagesRepositoryError>
    suspend fun fetchHomeMediaCategories(): Result<List<HomeImageCategoryModel>, GroupImagesRepositoryError>
}
