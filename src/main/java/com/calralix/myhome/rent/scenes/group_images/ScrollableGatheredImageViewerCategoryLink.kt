/*
 * Constraint block that places a composable's top edge 24 dp below the bottom of the category
 * reference given at construction.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ScrollableGatheredImageViewerCategoryLink(private val category: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(category.bottom, 24.dp)
    }
}
