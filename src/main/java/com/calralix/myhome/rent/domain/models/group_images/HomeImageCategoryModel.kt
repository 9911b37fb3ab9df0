package com.calralix.myhome.rent.domain.models.group_images

/**
 * A media category; orderIndex orders the category master.
 */
data class HomeImageCategoryModel(
    val id: String?,
    val name: String?,
    val orderIndex: Int,
)
