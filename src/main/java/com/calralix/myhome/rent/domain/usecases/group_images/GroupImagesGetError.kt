/*
 * Failures of the group image fetch, each with a message; the interactor picks the case from the
 * repository error.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

sealed class GroupImagesGetError : Exception() {
  data class ConnectionError(override val message: String) : GroupImagesGetError()

  data class LogicError(override val message: String) : GroupImagesGetError()

  data class UnexpectedError(override val message: String) : GroupImagesGetError()
}
