/*
 * Parameterless function object that returns immediately without doing anything.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object SearchOptionsLambda1_5 : Function0<Unit> {
    override fun invoke() {}
}
