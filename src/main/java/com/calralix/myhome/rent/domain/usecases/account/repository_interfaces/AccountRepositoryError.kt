/*
 * Closed set of account failures; each is a Throwable, and an unexpected response keeps its
 * exception.
 */
package com.calralix.myhome.rent.domain.usecases.account.repository_interfaces

sealed class AccountRepositoryError: Throwable() {
    object ConnectionError : AccountRepositoryError()
    data class UnexpectedResponseError(val e: Exception) : AccountRepositoryError()
}
