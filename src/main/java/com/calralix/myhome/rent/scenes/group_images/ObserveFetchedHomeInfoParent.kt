/*
 * Collects the home info parent and copies each non-null value into the shared view model,
 * skipping null emissions.
 */
package com.calralix.myhome.rent.scenes.group_images

suspend fun GatheredHomeImagesFragment.observeFetchedHomeInfoParent() {
    gatheredHomeImagesViewModel.homeInfoParent.collect { homeInfoParent ->
        if (homeInfoParent != null) {
            sharedGroupImageViewModel.sharedHomeInfoParent = homeInfoParent
        }
    }
}
