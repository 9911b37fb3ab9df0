package com.calralix.myhome.rent.scenes.group_images

suspend fun GatheredHomeImagesFragment.observeFetchedHomeInfoParent() {
    gatheredHomeImagesViewModel.fetchedHomeInfoParent.collect { homeInfoParent ->
        if (homeInfoParent != null) {
            sharedGroupImageViewModel.setSharedHomeInfoParent(homeInfoParent)
        }
    }
}
