package com.calralix.myhome.rent.scenes.home_detail

/**
 * The recommend screen passes canMoveGatheredHomeImages = false, so the gathered images are not
 * offered there and a tap has nothing to open.
 */
internal object HomeDetailAction3 : (Boolean) -> Unit {
    override fun invoke(seeMore: Boolean) = Unit
}
