/*
 * Forwards a URL from the image viewer to the fragment's showImageViewerWebView as a one-argument
 * function.
 */
package com.calralix.myhome.rent.scenes.group_images

internal class ImageWebViewLambda(
    private val fragment: ImageViewerForGatheredHomeImagesFragment
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        fragment.showImageViewerWebView(url)
    }
}
