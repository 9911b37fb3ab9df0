/*
 * Function object that calls onClickSearch once each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

internal class SearchOptionsSearchAction(
    private val onClickSearch: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickSearch()
    }
}
