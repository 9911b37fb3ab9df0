/*
 * Suspends while collecting inquiry states, routing each one to InquiryNavigationCollector for
 * navigation.
 */
package com.calralix.myhome.rent.scenes.group_images

internal suspend fun ImageViewerForGatheredHomeImagesFragment.collectInquiryUrl() {
    homeInquiryViewModel.inquiryUrl.collect(InquiryNavigationCollector(this))
}
