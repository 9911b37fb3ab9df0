/*
 * Both cases override Throwable.message with a required string, so the message is never null.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

/**
 * 相場参考家賃更新時に発生しうるエラー
 */
sealed class MarketPricesMigrateError: Exception() {
    data class LogicError(override val message: String): MarketPricesMigrateError()
    data class UnexpectedError(override val message: String): MarketPricesMigrateError()
}
