/*
 * Takes no arguments, returns Unit and has no side effects when called.
 */
package com.calralix.myhome.rent.scenes.search_options

internal val ComposableSingletonsSearchOptionsDialogs4_1: () -> Unit = { }
