/*
 * Singleton click callback whose invoke does nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

private object LayoutSearchConditionEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
