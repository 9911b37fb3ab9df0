/*
 * Failures of the feature-search-option load, as Exceptions whose message is the string each
 * subtype is built with.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

sealed class FeatureSearchOptionsLoadError : Exception() {
    /**
     * 起こり得るエラー
     */
    data class LogicError(override val message: String) : FeatureSearchOptionsLoadError()

    /**
     * 予期せぬエラー
     */
    data class UnexpectedError(override val message: String) : FeatureSearchOptionsLoadError()
}
