/*
 * A single shared (Any) -> Unit that ignores its argument and returns Unit.
 */
package com.calralix.myhome.rent.scenes.search_options

private object SearchOptionsNoOpLambda : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
