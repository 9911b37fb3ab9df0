/*
 * A Boolean callback that ignores its argument, for callers that must supply one.
 */
package com.calralix.myhome.rent.scenes.home_detail

val IgnoreBoolean: (Boolean) -> Unit = {}
