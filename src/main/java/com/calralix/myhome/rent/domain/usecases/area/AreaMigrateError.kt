/*
 * Sealed exception hierarchy reported by the area migration use case; both cases carry a non-null
 * message that overrides Exception's message.
 */
package com.calralix.myhome.rent.domain.usecases.area

/**
 * エリアデータテーブル作成エラー
 */
sealed class AreaMigrateError: Exception() {
    /**
     * ロジックエラー
     */
    data class LogicError(override val message: String): AreaMigrateError() {
        /**
         * Each companion pins its exception class's serialVersionUID, because Exception is
         * Serializable.
         */
        companion object {
            private const val serialVersionUID = 6776638246223152144L
        }
    }

    /**
     * 予期しないエラー
     */
    data class UnexpectedError(override val message: String): AreaMigrateError() {
        companion object {
            private const val serialVersionUID = -7609560201804827210L
        }
    }

    companion object {
        private const val serialVersionUID = 626772009810432286L
    }
}
