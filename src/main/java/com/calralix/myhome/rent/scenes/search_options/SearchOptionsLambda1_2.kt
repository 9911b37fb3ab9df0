/*
 * No-op handler object: receives a SearchOptionsUiEvent and ignores it.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_2 : Function1<SearchOptionsUiEvent, Unit> {
    override fun invoke(it: SearchOptionsUiEvent) {}
}
