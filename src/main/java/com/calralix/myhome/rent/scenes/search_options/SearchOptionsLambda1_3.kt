/*
 * Parameterless callback object whose invoke does nothing at all.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_3 : Function0<Unit> {
    override fun invoke() {}
}
