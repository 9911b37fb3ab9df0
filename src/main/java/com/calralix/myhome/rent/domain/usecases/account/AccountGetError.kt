/*
 * Account fetch failures, each with a message; being an Exception, either can also be thrown.
 */
package com.calralix.myhome.rent.domain.usecases.account

sealed class AccountGetError : Exception() {
    /** ネットワークに接続していない場合 */
    data class ConnectionError(override val message: String) : AccountGetError()

    /** 予期しないエラーの場合 */
    data class UnexpectedError(override val message: String) : AccountGetError()
}
