/*
 * Defines the tracking events for the gathered home images screen and its tutorial as one sealed
 * family, with each case carrying only the data it needs. Every shared Treasure Data parameter is
 * computed by an exhaustive when over the concrete case, so a new case will not compile until each
 * getter handles it. Favorite, CV0, CV1 and thumbnail events take their ids from constructor
 * arguments, while Show reads them from its optional tracking model. The three tutorial objects
 * report null for value and both ids.
 */
package com.calralix.myhome.rent.tracking.group_images

import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.tracking.TreasureDataEvent
import com.calralix.myhome.rent.tracking.TreasureDataEventType

sealed interface GatheredHomeImagesEvent : TreasureDataEvent {

    /**
     * ============================
     * 画像まとめ画面
     * ============================
     */

    data class Show(
        val trackingModel: SharedGatheredHomeImagesTrackingModel?
    ) : GatheredHomeImagesEvent

    /**
     * Favorite events require non-null ids. TapThumbnail accepts nullable ids.
     */
    data class AddFavorite(
        val clientId: String,
        override val homeId: String,
        override val groupId: String
    ) : GatheredHomeImagesEvent

    data class DeleteFavorite(
        val clientId: String,
        override val homeId: String,
        override val groupId: String
    ) : GatheredHomeImagesEvent

    /**
     * The value field becomes the reported eventValue unchanged.
     */
    data class TapThumbnail(
        val value: String,
        override val homeId: String?,
        override val groupId: String?
    ) : GatheredHomeImagesEvent

    /**
     * ============================
     * 画像まとめチュートリアル
     * ============================
     */

    data object ShowTutorial : GatheredHomeImagesEvent

    /**
     * Tutorial taps carry no data, so they are singleton objects rather than data classes.
     */
    data object TapUseNow : GatheredHomeImagesEvent

    data object TapNeverShowAgain : GatheredHomeImagesEvent

    /**
     * Only CV0 carries a smartphone URL, which is reported as showContent.
     */
    data class CV0(
        val clientId: String,
        override val homeId: String,
        override val groupId: String,
        val smartphoneUrl: String,
    ) : GatheredHomeImagesEvent

    data class CV1(
        val clientId: String,
        override val homeId: String,
        override val groupId: String,
    ) : GatheredHomeImagesEvent

    /**
     * Treasure Data 共通パラメータ
     */

    override val eventId: Long
        get() = when (this) {
            is AddFavorite -> 100L
            is DeleteFavorite -> 102L
            is CV0 -> 118L
            is Show -> 209L
            is CV1 -> 219L
            is ShowTutorial -> 223L
            is TapUseNow -> 224L
            is TapNeverShowAgain -> 225L
            is TapThumbnail -> 231L
        }

    /**
     * The same screen name is reported for every case, tutorial events included.
     */
    override val eventScreen: String
        get() = "画像まとめ画面トップ"

    /**
     * AddFavorite and DeleteFavorite share one category and are told apart only by eventName.
     */
    override val categoryValue: String
        get() = when (this) {
            is AddFavorite -> "お気に入り"
            is DeleteFavorite -> "お気に入り"
            is CV0 -> "CV0"
            is Show -> "画像まとめ"
            is CV1 -> "CV1"
            is ShowTutorial -> "画像まとめチュートリアル"
            is TapUseNow -> "画像まとめチュートリアル"
            is TapNeverShowAgain -> "画像まとめチュートリアル"
            is TapThumbnail -> "ストリートビュー"
        }

    override val eventName: String
        get() = when (this) {
            is AddFavorite -> "追加"
            is DeleteFavorite -> "削除"
            is CV0 -> "物件閲覧"
            is Show -> "画像まとめ画面"
            is CV1 -> "フォーム問い合わせ"
            is ShowTutorial -> "表示"
            is TapUseNow -> "今すぐ使ってみる"
            is TapNeverShowAgain -> "以降表示しない"
            is TapThumbnail -> "サムネイルタップ"
        }

    /**
     * For Show, a null tracking model or a null source screen name gives an empty string rather
     * than null, because of orEmpty. The tutorial objects, by contrast, give a real null.
     */
    override val eventValue: String?
        get() = when (this) {
            is AddFavorite -> clientId
            is DeleteFavorite -> clientId
            is CV0 -> clientId
            is Show -> trackingModel?.sourceScreenName.orEmpty()
            is CV1 -> clientId
            is ShowTutorial, is TapUseNow, is TapNeverShowAgain -> null
            is TapThumbnail -> value
        }

    /**
     * For Show, both a missing tracking model and a missing parentPsid give null. Cases that
     * declare their own homeId property override this getter.
     */
    override val homeId: String?
        get() = when (this) {
            is AddFavorite -> homeId
            is DeleteFavorite -> homeId
            is CV0 -> homeId
            is Show -> trackingModel?.parentPsid
            is CV1 -> homeId
            is ShowTutorial, is TapUseNow, is TapNeverShowAgain -> null
            is TapThumbnail -> homeId
        }

    /**
     * Show takes groupId from its tracking model, so a null model gives a null groupId.
     */
    override val groupId: String?
        get() = when (this) {
            is AddFavorite -> groupId
            is DeleteFavorite -> groupId
            is CV0 -> groupId
            is Show -> trackingModel?.groupId
            is CV1 -> groupId
            is ShowTutorial, is TapUseNow, is TapNeverShowAgain -> null
            is TapThumbnail -> groupId
        }

    /**
     * CV0 is the only case with a non-null showContent. Every other branch returns null.
     */
    override val showContent: String?
        get() = when (this) {
            is AddFavorite, is DeleteFavorite -> null
            is CV0 -> smartphoneUrl
            is Show, is CV1, is ShowTutorial, is TapUseNow, is TapNeverShowAgain, is TapThumbnail -> null
        }

    /**
     * Show and ShowTutorial are the only SCREEN events. All user taps and conversions are ACTION
     * events.
     */
    override val type: TreasureDataEventType
        get() = when (this) {
            is AddFavorite -> TreasureDataEventType.ACTION
            is DeleteFavorite -> TreasureDataEventType.ACTION
            is CV0 -> TreasureDataEventType.ACTION
            is Show -> TreasureDataEventType.SCREEN
            is CV1 -> TreasureDataEventType.ACTION
            is ShowTutorial -> TreasureDataEventType.SCREEN
            is TapUseNow -> TreasureDataEventType.ACTION
            is TapNeverShowAgain -> TreasureDataEventType.ACTION
            is TapThumbnail -> TreasureDataEventType.ACTION
        }
}
