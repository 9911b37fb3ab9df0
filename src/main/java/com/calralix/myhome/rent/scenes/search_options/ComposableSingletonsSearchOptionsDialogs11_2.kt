/*
 * Takes no arguments and does nothing, so cancelling the layout dialog changes nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

internal val ComposableSingletonsSearchOptionsDialogs11_2: () -> Unit = { }
