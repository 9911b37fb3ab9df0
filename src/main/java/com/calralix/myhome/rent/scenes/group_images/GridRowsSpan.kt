/*
 * Span provider that ignores the scope and gives each item a fixed span of gridRows cells.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class GridRowsSpan(
    private val gridRows: Int
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(gridRows)
}
