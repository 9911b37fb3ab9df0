/*
 * Span function for lazy grid items that stretches an item across its whole row, so that item sits
 * on a line alone.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

@OptIn(ExperimentalFoundationApi::class)
internal object StreetViewHeaderSpan: (LazyGridItemSpanScope) -> GridItemSpan
{
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        // maxLineSpan is the number of columns in the line, so with three columns this span is 3.
        return GridItemSpan(item.maxLineSpan)
    }
}
