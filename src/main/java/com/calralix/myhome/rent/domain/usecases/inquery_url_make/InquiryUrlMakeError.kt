/*
 * Defines the failures the inquiry URL making use case can report, each carrying its own message.
 */
package com.calralix.myhome.rent.domain.usecases.inquery_url_make

/**
 * Sealed, so a `when` over the error can cover every subclass; extending Exception lets a value be
 * thrown as well as returned.
 */
sealed class InquiryUrlMakeError : Exception() {

    /**
     * 問い合わせしている物件自体に不備があるエラー
     */
    data class InquiringHomeEmptyError(override val message: String) :
        InquiryUrlMakeError()

    /**
     * このモジュールのロジック上のエラー
     *
     * 主に、実装したロジック上の論理的な矛盾によりエラーとなる
     */
    data class LogicError(override val message: String) : InquiryUrlMakeError()

    /**
     * 想定されていないエラー
     */
    data class UnexpectedError(override val message: String) :
        InquiryUrlMakeError()
}
