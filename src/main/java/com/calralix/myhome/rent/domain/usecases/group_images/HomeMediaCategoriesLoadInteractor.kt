/*
 * Loads the home media categories from the repository and turns any repository failure into a
 * use-case error, logging each failure first. The repository is called only when the returned flow
 * is collected. The flow emits a single Result, and the map step passes a success through
 * unchanged while translating the error side.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepository
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeMediaCategoriesLoadInteractor(
    private val repository: GroupImagesRepository
): HomeMediaCategoriesLoadUsecase() {
    override suspend fun execute(input: String): Flow<Result<List<HomeImageCategoryModel>, HomeMediaCategoriesLoadError>> =
        flow {
            // Emits exactly one value, so each collection yields one Result, and each new
            // collection calls the repository again.
            emit(repository.fetchHomeMediaCategories())
        }.map { result ->
            result.mapError {
                // The when is the lambda's result, so it must cover every subclass of the sealed
                // error type; adding a new repository error will not compile until it is mapped
                // here.
                when (it) {
                    is GroupImagesRepositoryError.ConnectionError -> {
                        Timber.e(it.stackTraceToString())
                        HomeMediaCategoriesLoadError.ConnectionError("Connection Error")
                    }
                    is GroupImagesRepositoryError.RequestError -> {
                        Timber.e("request error: code = ${it.code}, message = ${it.message}")
                        // Request failures become LogicError and keep only the message; the
                        // HTTP-style code is logged but not passed on.
                        HomeMediaCategoriesLoadError.LogicError(it.message)
                    }
                    is GroupImagesRepositoryError.ResponseError -> {
                        Timber.e("response error: code = ${it.code}, message = ${it.message}")
                        HomeMediaCategoriesLoadError.ResponseError(it.message)
                    }
                    is GroupImagesRepositoryError.UnexpectedResponseError -> {
                        Timber.e(it.e.stackTraceToString())
                        HomeMediaCategoriesLoadError.UnexpectedError(it.toString())
                    }
                }
            }
        }
}
