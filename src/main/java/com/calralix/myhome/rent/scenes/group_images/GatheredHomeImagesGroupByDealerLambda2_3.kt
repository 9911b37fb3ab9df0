/*
 * An empty no-argument callback; calling it has no effect.
 */
package com.calralix.myhome.rent.scenes.group_images

val GatheredHomeImagesGroupByDealerLambda2_3: () -> Unit = {

}
