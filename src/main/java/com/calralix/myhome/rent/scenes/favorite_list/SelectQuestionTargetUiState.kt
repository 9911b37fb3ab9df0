/*
 * Immutable screen state holding the chosen question plus matching and non-matching home lists,
 * each empty unless given.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

data class SelectQuestionTargetUiState(
    val question: FavoriteInquiryButtonModel,
    val checkedMatchQuestionHomes: List<String> = listOf(),
    val checkedNotMatchQuestionHomes: List<String> = listOf()
)
