/*
 * Handles closing the tutorial by passing the flag and the tracking UUID to the view model, then
 * sending one tracking event.
 */
package com.calralix.myhome.rent.scenes.group_images

internal class CloseTutorialLambda(
    private val fragment: GatheredHomeImagesFragment
) : (Boolean) -> Unit {
    override fun invoke(willNotShow: Boolean) {
        fragment.gatheredHomeImagesViewModel.onCloseTutorial(willNotShow, fragment.treasureData.tdUUID)
        // The flag picks both the event id and its label, so true sends 225 with the first label.
        val tdEvent = if (willNotShow) {
            225 to "以降表示しない"
        } else {
            224 to "今すぐ使ってみる"
        }
        fragment.treasureData.sendTDEventNew(
            tdEvent.first.toLong(),
            "action",
            "画像まとめチュートリアル",
            tdEvent.second,
            null,
            "画像まとめ画面トップ",
            null,
            null,
            null
        )
    }
}
