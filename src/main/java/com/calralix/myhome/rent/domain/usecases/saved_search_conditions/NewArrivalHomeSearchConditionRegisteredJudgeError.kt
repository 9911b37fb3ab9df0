package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

/**
 * NewArrivalHomeSearchConditionRegisteredJudgeUsecase から返されるエラー一覧
 */
sealed class NewArrivalHomeSearchConditionRegisteredJudgeError : Exception() {
    /**
     * アプリ側の処理に不備があることを表すエラー。
     */
    data class LogicError(
        override val message: String,
    ) : NewArrivalHomeSearchConditionRegisteredJudgeError()

    /**
     * ネットワーク接続に失敗したことを表すエラー
     */
    data class ConnectionError(override val message: String) :
        NewArrivalHomeSearchConditionRegisteredJudgeError()

    /**
     * 想定外のレスポンスだったことを表すエラー
     * 例) ParseError、500Error etc...
     */
    data class ResponseError(
        override val message: String,
    ) : NewArrivalHomeSearchConditionRegisteredJudgeError()
}
