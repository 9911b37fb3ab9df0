/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object EmptyFeatureSearchConditionAction : () -> Unit {
    override fun invoke() {}
}
