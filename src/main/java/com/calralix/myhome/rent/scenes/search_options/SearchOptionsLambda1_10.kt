/*
 * No-op callback object taking no arguments; invoking it has no effect.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_10 : Function0<Unit> {
    override fun invoke() {}
}
