/*
 * Sealed Exception for position judging; one case wraps an unexpected exception.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

sealed class HomePositionJudgeError: Exception() {
    data class UnexpectedError(val exception: Exception): HomePositionJudgeError()
}
