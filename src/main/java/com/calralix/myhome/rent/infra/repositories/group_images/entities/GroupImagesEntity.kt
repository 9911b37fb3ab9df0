/*
 * Turns one deserialized page of grouped property media into a single flat list of media items,
 * plus a flag for whether more pages follow. For each property, one shared detail record (the
 * native link if present, otherwise the web link) is built once. Every image, panorama and video
 * then becomes a media item that carries that record and a category.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeImageDetailInfoModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.MediaModel
import com.calralix.myhome.rent.domain.models.group_images.PartnerModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys total_pages and current_page fill the paging fields; limit is read from the
 * payload but translate does not use it.
 */
@Serializable
data class GroupImagesEntity(
    val limit: Int,
    @SerialName("total_pages") val totalPages: Int,
    @SerialName("current_page") val currentPage: Int,
    val groups: List<ParentImagesEntity>,
): ModelTranslatable<Pair<List<HomeMediaModel>, Boolean>> {

    /**
     * The second value is true only while currentPage < totalPages: page 2 of 3 gives true, and
     * page 3 of 3 gives false. An empty groups list yields an empty media list.
     */
    override fun translate(): Pair<List<HomeMediaModel>, Boolean> {
        val homeMediaList = mutableListOf<List<HomeMediaModel>>()

        // Output keeps payload order: groups first, then properties within each group, then media
        // within each property.
        groups.forEach { group ->
            val homeDetailInfo = group.properties.map { property ->
                HomeImageDetailInfoModel(
                    property.psid,
                    property.expired,
                    property.urls.native ?: property.urls.web,
                    property.inquiryUrl,
                    property.dealer.name,
                    PartnerModel(
                        property.client.id,
                        property.client.clientLogoUrl
                    )
                ).let { detailInfo ->
                    val image = property.images.map {
                        // For every media kind, the category's third argument is fixed at 0.
                        HomeMediaModel(
                            detailInfo,
                            HomeImageCategoryModel(it.categoryId, it.categoryName, 0),
                            MediaModel.HomeImageModel(
                                it.url,
                                it.minResolution,
                                it.comment,
                                it.categoryId,
                                it.categoryName,
                                it.clientCategoryName
                            )
                        )
                    }

                    // Panoramas and videos take title and thumbnail in place of the image's
                    // resolution and comment.
                    val panorama = property.panoramas.map {
                        HomeMediaModel(
                            detailInfo,
                            HomeImageCategoryModel(it.categoryId, it.categoryName, 0),
                            MediaModel.HomePanoramaModel(
                                it.url,
                                it.title,
                                it.thumbnailUrl,
                                it.categoryId,
                                it.categoryName,
                                it.clientCategoryName
                            )
                        )
                    }

                    val video = property.videos.map {
                        HomeMediaModel(
                            detailInfo,
                            HomeImageCategoryModel(it.categoryId, it.categoryName, 0),
                            MediaModel.HomeVideoModel(
                                it.url,
                                it.title,
                                it.thumbnailUrl,
                                it.categoryId,
                                it.categoryName,
                                it.clientCategoryName
                            )
                        )
                    }

                    // Images come before panoramas, which come before videos; the flatten then
                    // joins these per-property lists into one list per group.
                    image + panorama + video
                }
            }.flatten()

            homeMediaList.add(homeDetailInfo)
        }

        // The final flatten merges the per-group lists into one.
        return homeMediaList.flatten() to (currentPage < totalPages)
    }

}
