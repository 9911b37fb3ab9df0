/*
 * Returns a click lambda that does nothing when it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

internal fun noLocationNoOp(): () -> Unit = {}
