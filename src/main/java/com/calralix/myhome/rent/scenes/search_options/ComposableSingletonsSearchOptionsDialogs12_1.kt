/*
 * Empty OK handler for the network-unavailable dialog, so invoking it changes nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

internal val ComposableSingletonsSearchOptionsDialogs12_1: () -> Unit = { }
