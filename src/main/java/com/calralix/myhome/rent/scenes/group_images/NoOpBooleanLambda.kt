/*
 * Boolean callback that ignores its argument, for handlers that must do nothing.
 */
package com.calralix.myhome.rent.scenes.group_images

internal object NoOpBooleanLambda : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
