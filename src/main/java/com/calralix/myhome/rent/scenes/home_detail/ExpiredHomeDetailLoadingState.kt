/*
 * A two-state flag telling whether expired home detail content is loading.
 */
package com.calralix.myhome.rent.scenes.home_detail

sealed class ExpiredHomeDetailLoadingState {
    object Loaded : ExpiredHomeDetailLoadingState()

    object Loading : ExpiredHomeDetailLoadingState()
}
