/*
 * Collects the tutorial flag and sends a screen tracking event for each true emission; false
 * emissions send nothing.
 */
package com.calralix.myhome.rent.scenes.group_images

suspend fun GatheredHomeImagesFragment.observeShowTutorial() {
    gatheredHomeImagesViewModel.isShowTutorial.collect { isShowTutorial ->
        if (isShowTutorial) {
            // No home IDs are attached here; those arguments are null.
            treasureData.sendTDEventNew(
                223L,
                "screen",
                "画像まとめチュートリアル",
                "表示",
                null,
                "画像まとめ画面トップ",
                null,
                null,
                null
            )
        }
    }
}
