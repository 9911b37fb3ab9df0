/*
 * Stretches an item across the whole grid row by returning a GridItemSpan of the scope's
 * maxLineSpan.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object StreetViewFooterSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
