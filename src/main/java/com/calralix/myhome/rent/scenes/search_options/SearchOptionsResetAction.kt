/*
 * Function object that calls onClickReset once each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

internal class SearchOptionsResetAction(
    private val onClickReset: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickReset()
    }
}
