/*
 * No-op callback object with no parameters; calling it changes nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_4 : Function0<Unit> {
    override fun invoke() {}
}
