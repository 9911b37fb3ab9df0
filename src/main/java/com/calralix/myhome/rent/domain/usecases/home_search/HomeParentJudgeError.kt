/*
 * Failure type for home parent judging, which wraps an unexpected exception.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

sealed class HomeParentJudgeError : Exception(){
    data class UnexpectedError(val exception: java.lang.Exception) : HomeParentJudgeError()
}
