package com.calralix.myhome.rent.domain.models.group_images

/**
 * One image, 360° panorama or video of a home.
 */
sealed class MediaModel {
    abstract val url: String
    abstract val categoryId: String?
    abstract val categoryName: String?
    abstract val clientCategoryName: String?

    data class HomeImageModel(
        override val url: String,
        val minResolution: Int?,
        val comment: String?,
        override val categoryId: String?,
        override val categoryName: String?,
        override val clientCategoryName: String?,
    ) : MediaModel()

    data class HomePanoramaModel(
        override val url: String,
        val title: String?,
        val thumbnailUrl: String?,
        override val categoryId: String?,
        override val categoryName: String?,
        override val clientCategoryName: String?,
    ) : MediaModel()

    data class HomeVideoModel(
        override val url: String,
        val title: String?,
        val thumbnailUrl: String?,
        override val categoryId: String?,
        override val categoryName: String?,
        override val clientCategoryName: String?,
    ) : MediaModel()

    /**
     * The image to show in a list: an image itself, or the thumbnail of a panorama or video.
     */
    fun thumbnailUrl(): String? = when (this) {
        is HomeImageModel -> url
        is HomePanoramaModel -> thumbnailUrl
        is HomeVideoModel -> thumbnailUrl
    }
}
