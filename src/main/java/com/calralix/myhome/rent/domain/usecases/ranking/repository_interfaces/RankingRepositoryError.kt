/*
 * Lists ranking repository failures as a sealed Throwable hierarchy, so exhaustive when
 * expressions over it, such as the interactor's mapping, must handle every case.
 */
package com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces

sealed class RankingRepositoryError: Throwable() {
    /** ネットワークの接続に問題があるなど */
    object ConnectionError : RankingRepositoryError()

    /**
     * The interactor logs the code and message, but passes only the message on.
     */
    data class RequestError(val code: Int, override val message: String) : RankingRepositoryError()

    data class ResponseError(val code: Int, override val message: String) : RankingRepositoryError()

    /** その他 */
    data class UnexpectedResponseError(val e: Exception) : RankingRepositoryError()
}
