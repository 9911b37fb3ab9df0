/*
 * Constraint block that pins a composable's top edge to its parent's top, with no margin.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.constraintlayout.compose.ConstrainScope

object ScrollableGatheredImageViewerTopLink : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
