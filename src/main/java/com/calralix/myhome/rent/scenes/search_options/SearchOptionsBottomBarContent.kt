/*
 * Builds the search-options bottom bar as a composable function object. It wraps the search and
 * reset callbacks in action objects and renders SearchOptionsBottomBar at 56dp high and full
 * width, on the theme's background color.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class SearchOptionsBottomBarContent(
    private val onClickSearch: () -> Unit,
    private val onClickReset: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
        // remember is keyed on each callback, so the same wrapper is reused across recompositions
        // and is rebuilt only when that callback changes.
        val searchAction = remember(onClickSearch) { SearchOptionsSearchAction(onClickSearch) }
        val resetAction = remember(onClickReset) { SearchOptionsResetAction(onClickReset) }
        SearchOptionsBottomBar(
            modifier = modifier,
            onClickSearch = searchAction,
            onClickReset = resetAction
        )
    }
}

/**
 * Creates the bottom bar object and invokes it at once, so its content is emitted into the
 * caller's composition.
 */
@Composable
internal fun searchOptionsStep2Content(
    onClickSearch: () -> Unit,
    onClickReset: () -> Unit,
) = SearchOptionsBottomBarContent(onClickSearch, onClickReset)()
