package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object WideGridItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // Always two columns wide, whatever the scope's line span.
        return GridItemSpan(2)
    }
}

/**
 * Span of a category header in the feature grid: the whole row.
 */
internal val FeatureSearchItemSpan: LazyGridItemSpanScope.() -> GridItemSpan = WideGridItemSpan
