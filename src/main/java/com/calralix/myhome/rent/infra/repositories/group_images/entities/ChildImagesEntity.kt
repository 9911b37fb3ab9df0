/*
 * A kotlinx.serialization model for one psid's media and contacts; no field has a default, so
 * decoding throws if any field is absent, and only inquiryUrl (JSON key inquiry_url) may be null.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChildImagesEntity(
    val psid: String,
    val expired: Boolean,
    val urls: HomeDetailUrlEntity,

    @SerialName("inquiry_url")
    val inquiryUrl: String?,

    val images: List<ImageEntity>,
    val panoramas: List<PanoramaEntity>,
    val videos: List<VideoEntity>,
    val client: ClientEntity,
    val dealer: DealerEntity
)
