/*
 * Lists the ways a repository call can fail. Extending Throwable gives each case a stack trace,
 * and the sealed hierarchy lets callers' when expressions handle every case.
 */
package com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces

sealed class GroupImagesRepositoryError: Throwable() {
    object ConnectionError: GroupImagesRepositoryError()
    data class RequestError(val code: Int, override val message: String): GroupImagesRepositoryError()
    data class ResponseError(val code: Int, override val message: String): GroupImagesRepositoryError()
    /**
     * Wraps the caught exception; the interactor logs the stack trace of this inner exception, not
     * of the wrapper.
     */
    data class UnexpectedResponseError(val e: Exception): GroupImagesRepositoryError()
}
