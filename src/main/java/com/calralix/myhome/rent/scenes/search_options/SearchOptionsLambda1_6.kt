/*
 * Empty no-argument callback object; invoking it performs no action.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_6 : Function0<Unit> {
    override fun invoke() {}
}
