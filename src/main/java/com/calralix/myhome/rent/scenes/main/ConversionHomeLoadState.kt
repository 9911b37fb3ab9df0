/*
 * Three load states, None, Success and Failure, for the home id used when navigating after a
 * launch.
 */
package com.calralix.myhome.rent.scenes.main

/**
 * 経由アプリ起動時の遷移 HomeId データ読込状態
 */
sealed class ConversionHomeLoadState {
    object None : ConversionHomeLoadState()

    object Success : ConversionHomeLoadState()

    object Failure : ConversionHomeLoadState()
}
