/*
 * A callback taking an index and a selected model that ignores both and does nothing.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

val GatheredHomeImagesGroupByDealerLambda2_4: (Int, SelectedGatheredHomeModel) -> Unit = {
      _, _ ->
}
