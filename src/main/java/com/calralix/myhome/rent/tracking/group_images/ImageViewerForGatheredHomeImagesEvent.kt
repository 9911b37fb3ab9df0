/*
 * Models the analytics events from an image viewer for gathered home images as sealed data cases
 * that each implement TreasureDataEvent. Each case holds only its own payload. The interface's
 * getters turn that payload into the shared event fields (type, ids, category, screen, name,
 * value, numeric id and shown content) with exhaustive when expressions. Because the interface is
 * sealed, a new case fails to compile until every getter's when names it.
 */
package com.calralix.myhome.rent.tracking.group_images

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.tracking.TreasureDataEvent
import com.calralix.myhome.rent.tracking.TreasureDataEventType

sealed interface ImageViewerForGatheredHomeImagesEvent : TreasureDataEvent {

    data class Show(
        val screenName: String?,
        override val homeId: String?,
        override val groupId: String?
    ) : ImageViewerForGatheredHomeImagesEvent

    /**
     * homeId is non-nullable here, unlike Show and TapMovieStart, so a swipe event cannot be built
     * without a home id.
     */
    data class SwipeImage(
        val screenName: String?,
        override val homeId: String,
        override val groupId: String?
    ) : ImageViewerForGatheredHomeImagesEvent

    data class TapMovieStart(
        val screenName: String?,
        override val homeId: String?,
        override val groupId: String?,
    ) : ImageViewerForGatheredHomeImagesEvent

    /**
     * The whole payload is nullable, so homeId, groupId and eventValue for this case all become
     * null when no tracking model is passed.
     */
    data class LongTapImage(
        val trackingModel: SharedGatheredHomeImagesTrackingModel?
    ) : ImageViewerForGatheredHomeImagesEvent

    /**
     * Carries no ids of its own; homeId, groupId and eventValue are read from the favorite's psid,
     * groupId and clientId.
     */
    data class AddFavorite(
        val favorite: FavoriteModel
    ) : ImageViewerForGatheredHomeImagesEvent

    data class DeleteFavorite(
        val favorite: FavoriteModel
    ) : ImageViewerForGatheredHomeImagesEvent

    /**
     * The only case with every field non-nullable, and the only one whose showContent is non-null,
     * taken from smartphoneUrl.
     */
    data class CV0(
        val clientId: String,
        override val homeId: String,
        override val groupId: String,
        val smartphoneUrl: String,
    ) : ImageViewerForGatheredHomeImagesEvent

    /**
     * Unlike CV0, clientId may be null, so eventValue can be null while both ids stay required.
     */
    data class CV1(
        val clientId: String?,
        override val homeId: String,
        override val groupId: String,
    ) : ImageViewerForGatheredHomeImagesEvent

    override val type: TreasureDataEventType
        get() {
            // Show is the only case reported as SCREEN; every other case is ACTION.
            return when (this) {
                is AddFavorite -> TreasureDataEventType.ACTION
                is DeleteFavorite -> TreasureDataEventType.ACTION
                is CV0 -> TreasureDataEventType.ACTION
                is Show -> TreasureDataEventType.SCREEN
                is SwipeImage -> TreasureDataEventType.ACTION
                is TapMovieStart -> TreasureDataEventType.ACTION
                is LongTapImage -> TreasureDataEventType.ACTION
                is CV1 -> TreasureDataEventType.ACTION
            }
        }

    override val homeId: String?
        get() {
            // For the favorite cases the id is the favorite's psid. For a long tap it is the
            // tracking model's parentPsid, which is null when the model is null.
            return when (this) {
                is AddFavorite -> this.favorite.psid
                is DeleteFavorite -> this.favorite.psid
                is CV0 -> this.homeId
                is Show -> this.homeId
                is SwipeImage -> this.homeId
                is TapMovieStart -> this.homeId
                is LongTapImage -> this.trackingModel?.parentPsid
                is CV1 -> this.homeId
            }
        }

    override val groupId: String?
        get() {
            // Resolved from the same sources as homeId: the favorite model, the nullable tracking
            // model, or the case's own field.
            return when (this) {
                is AddFavorite -> this.favorite.groupId
                is DeleteFavorite -> this.favorite.groupId
                is CV0 -> this.groupId
                is Show -> this.groupId
                is SwipeImage -> this.groupId
                is TapMovieStart -> this.groupId
                is LongTapImage -> this.trackingModel?.groupId
                is CV1 -> this.groupId
            }
        }

    override val categoryValue: String
        get() {
            // Maps the eight cases onto four labels. Add and delete share one label, and the four
            // viewer interactions share another.
            return when (this) {
                is AddFavorite, is DeleteFavorite -> "お気に入り"
                is CV0 -> "CV0"
                is Show, is SwipeImage, is TapMovieStart, is LongTapImage -> "画像まとめ"
                is CV1 -> "CV1"
            }
        }

    override val eventScreen: String
        get() {
            // The same fixed label is returned for every case, including the favorite and
            // conversion events.
            return "画像まとめ用画像ビューアー"
        }

    override val eventValue: String?
        get() {
            // Viewer interactions report the screen the viewer was opened from, while favorite and
            // conversion cases report a client id.
            return when (this) {
                is AddFavorite -> this.favorite.clientId
                is DeleteFavorite -> this.favorite.clientId
                is CV0 -> this.clientId
                is Show -> this.screenName
                is SwipeImage -> this.screenName
                is TapMovieStart -> this.screenName
                is LongTapImage -> this.trackingModel?.sourceScreenName
                is CV1 -> this.clientId
            }
        }

    override val eventName: String
        get() {
            return when (this) {
                is AddFavorite -> "追加"
                is DeleteFavorite -> "削除"
                is CV0 -> "物件閲覧"
                is Show -> "画像まとめ用画像ビューアー"
                is SwipeImage -> "画像スワイプ"
                is TapMovieStart -> "動画を開くボタンタップ"
                is LongTapImage -> "画像長押し"
                is CV1 -> "フォーム問い合わせ"
            }
        }

    override val eventId: Long
        get() {
            // Each case has its own fixed numeric id, and no two cases share one.
            return when (this) {
                is AddFavorite -> 100L
                is DeleteFavorite -> 102L
                is CV0 -> 118L
                is Show -> 211L
                is SwipeImage -> 213L
                is TapMovieStart -> 214L
                is LongTapImage -> 215L
                is CV1 -> 219L
            }
        }

    override val showContent: String?
        get() {
            // Null for every case except CV0.
            return when (this) {
                is AddFavorite -> null
                is DeleteFavorite -> null
                is CV0 -> this.smartphoneUrl
                is Show -> null
                is SwipeImage -> null
                is TapMovieStart -> null
                is LongTapImage -> null
                is CV1 -> null
            }
        }
}
