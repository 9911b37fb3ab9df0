/*
 * Fetches group images through the repository passed to the constructor and converts repository
 * failures into this use case's own error types. execute returns a cold flow that calls the
 * repository once per collection and emits its result. A map step then passes Ok values through
 * unchanged, and translates and logs each Err case with Timber.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaRequestParam
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepository
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepositoryError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * グループ画像を取得するusecase
 */
class GroupImagesGetInteractor(private val repository: GroupImagesRepository) : GroupImagesGetUsecase() {

  override suspend fun execute(input: HomeMediaRequestParam): Flow<Result<Pair<List<HomeMediaModel>, Boolean>, GroupImagesGetError>> {
    return flow {
      // The repository call runs only when the flow is collected, not when execute returns.
      val result = repository.fetchGroupImages(input)
      emit(result)
    }
      .map { result ->
        when (result) {
          is Ok -> {
            result
          }
          is Err -> {
            // This when has no else branch, so a new repository error case must be mapped here
            // before the code compiles again.
            when (val error = result.error) {
              is GroupImagesRepositoryError.ConnectionError -> {
                Timber.e(error.stackTraceToString())
                // The repository detail is only logged; callers get the fixed "Connection Error"
                // text.
                Err(GroupImagesGetError.ConnectionError(message = "Connection Error"))
              }

              is GroupImagesRepositoryError.RequestError -> {
                Timber.e("request error: code = ${error.code}, message = ${error.message}")
                // Request failures become LogicError with the repository message, while response
                // failures below become UnexpectedError.
                Err(GroupImagesGetError.LogicError(message = error.message))
              }

              is GroupImagesRepositoryError.ResponseError -> {
                Timber.e("response error: code = ${error.code}, message = ${error.message}")
                Err(GroupImagesGetError.UnexpectedError(message = error.message))
              }

              is GroupImagesRepositoryError.UnexpectedResponseError -> {
                Timber.e(error.e.stackTraceToString())
                // The message is the wrapper error's toString, not the wrapped exception's own
                // message.
                Err(GroupImagesGetError.UnexpectedError(message = error.toString()))
              }
            }
          }
        }
      }
  }
}
