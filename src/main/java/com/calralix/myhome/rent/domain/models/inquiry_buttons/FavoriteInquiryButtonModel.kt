package com.calralix.myhome.rent.domain.models.inquiry_buttons

/**
 * A question button: text is its label, form the question it fills in, hint the field's hint, and
 * the section titles head the favorites that match the question and those that don't. Serializable,
 * as the favourites list uses it as its lazy row's item key.
 */
data class FavoriteInquiryButtonModel(
    val id: String,
    val text: String,
    val form: String,
    val hint: String,
    val positiveSectionTitle: String,
    val negativeSectionTitle: String,
) : java.io.Serializable
