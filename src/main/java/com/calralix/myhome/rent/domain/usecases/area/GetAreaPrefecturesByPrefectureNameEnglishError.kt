/*
 * Failure types for the prefecture-name area lookup; each is an Exception subclass that holds only
 * a message string.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetAreaPrefecturesByPrefectureNameEnglishError: Exception() {
    data class LogicError(override val message: String): GetAreaPrefecturesByPrefectureNameEnglishError()
    data class UnexpectedError(override val message: String): GetAreaPrefecturesByPrefectureNameEnglishError()
}
