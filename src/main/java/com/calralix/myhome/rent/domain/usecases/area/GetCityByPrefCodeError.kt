/*
 * Sealed set of failures for looking up cities by prefecture code, so callers can branch on each
 * kind.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetCityByPrefCodeError : Exception() {

    data class UnexpectedError(
        override val message: String
    ) : GetCityByPrefCodeError()

    /**
     * GetCityByPrefCodeInteractor produces this from a repository DatabaseError.
     */
    data class LogicError(
        override val message: String
    ) : GetCityByPrefCodeError()
}

// ToDo: エラーの種類と、その際にユーザーに伝えるべきことを整理すべき
