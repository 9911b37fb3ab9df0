/*
 * Describes the three tracking events sent from one image screen: the screen view (Show), an image
 * tap (TapImage) and a CV0 action. Every TreasureDataEvent property is computed by an exhaustive
 * when over this, so adding a subtype fails to compile until each getter handles it. All three
 * report the same eventScreen, and Show is the only SCREEN event. Show reads its values from an
 * optional tracking model, so its eventValue, homeId and groupId are all null when that model is
 * null.
 */
package com.calralix.myhome.rent.tracking.group_images

import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.tracking.TreasureDataEvent
import com.calralix.myhome.rent.tracking.TreasureDataEventType

sealed interface GatheredHomeImagesGroupByDealerEvent : TreasureDataEvent {
    data class Show(val trackingModel: SharedGatheredHomeImagesTrackingModel?) : GatheredHomeImagesGroupByDealerEvent
    data class TapImage(
        val screenName: String?,
        override val homeId: String?,
        override val groupId: String?
    ) : GatheredHomeImagesGroupByDealerEvent
    /**
     * All fields are non-null, so a CV0 event always sends its ids, client id and URL.
     */
    data class CV0(
        val clientId: String,
        override val homeId: String,
        override val groupId: String,
        val smartphoneUrl: String,
    ) : GatheredHomeImagesGroupByDealerEvent

    override val categoryValue: String get() = when (this) {
        is Show,
        is TapImage -> "画像まとめ"
        is CV0 -> "CV0"
    }

    override val eventId: Long get() = when (this) {
        is Show -> 210
        is TapImage -> 212
        is CV0 -> 118
    }

    override val eventName: String get() = when (this) {
        is Show -> "不動産会社別画像まとめ画面"
        is TapImage -> "画像タップ"
        is CV0 -> "物件閲覧"
    }

    override val eventScreen: String get() = "不動産会社別画像まとめ画面"

    override val eventValue: String? get() = when (this) {
        is Show -> trackingModel?.sourceScreenName
        is TapImage -> screenName
        is CV0 -> clientId
    }

    override val homeId: String? get() = when (this) {
        is Show -> trackingModel?.parentPsid
        is TapImage -> homeId
        is CV0 -> homeId
    }

    override val groupId: String? get() = when (this) {
        is Show -> trackingModel?.groupId
        is TapImage -> groupId
        is CV0 -> groupId
    }

    override val showContent: String? get() = when (this) {
        is Show,
        is TapImage -> null
        is CV0 -> smartphoneUrl
    }

    override val type: TreasureDataEventType get() = when (this) {
        is Show -> TreasureDataEventType.SCREEN
        is TapImage,
        is CV0 -> TreasureDataEventType.ACTION
    }
}
