/*
 * Empty continue handler for the no-location alert, so invoking it does nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

internal val ComposableSingletonsSearchOptionsDialogs3_1: () -> Unit = { }
