/*
 * No-op callback object; invoking it does nothing and returns Unit.
 */
package com.calralix.myhome.rent.scenes.group_images

object ScrollableGatheredImageViewerEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
