/*
 * No-op callback object: accepts any argument and does nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_1 : Function1<Any, Unit> {
    override fun invoke(it: Any) {}
}
