/*
 * Holds a function that returns an empty lambda, which does nothing when invoked.
 */
package com.calralix.myhome.rent.scenes.home_detail

object HomeDetailPropertyComposeKtDefaultPreview1_1 {
    fun getLambda(): () -> Unit = {}
}
