/*
 * Empty cancel handler for the reset dialog, so invoking it has no effect.
 */
package com.calralix.myhome.rent.scenes.search_options

internal val ComposableSingletonsSearchOptionsDialogs2_2: () -> Unit = { }
