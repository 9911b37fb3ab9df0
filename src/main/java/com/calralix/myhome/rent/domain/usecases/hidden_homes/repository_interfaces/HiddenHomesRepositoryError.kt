/*
 * Hidden-home repository failures, each carrying the caught exception: database faults versus
 * anything unexpected.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces

sealed class HiddenHomesRepositoryError {

    /**
     * データベースエラー
     */
    data class DataBaseError(val e: Exception) : HiddenHomesRepositoryError()

    /**
     * 予期せぬエラー
     */
    data class UnexpectedError(val e: Exception) : HiddenHomesRepositoryError()
}
