/*
 * Turns the repository's campaign result into a use-case result. The cold flow emits exactly one
 * Result, and each repository error is mapped to a CampaignGetError. Connection errors become a
 * fixed "Connection Error" message without logging. The other three kinds are logged through
 * Timber before they are mapped.
 */
package com.calralix.myhome.rent.domain.usecases.campaign

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces.CampaignRepository
import com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces.CampaignRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class CampaignGetInteractor(
    private val repository: CampaignRepository
) : CampaignGetUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<CampaignModel, CampaignGetError>> {
        // The flow builder is cold, so fetchCampaignInfo runs only when the flow is collected, and
        // it runs again on every new collection.
        return flow { emit(repository.fetchCampaignInfo()) }
            .map { result ->
                result.mapError { repositoryError ->
                    when (repositoryError) {
                        is CampaignRepositoryError.ConnectionError -> CampaignGetError.ConnectionError(
                            "Connection Error"
                        )
                        is CampaignRepositoryError.RequestError -> {
                            // Request errors count as logic errors, and the repository's message
                            // is passed on to the caller.
                            Timber.e("request error: code = ${repositoryError.code}, message = ${repositoryError.message}")
                            CampaignGetError.LogicError(repositoryError.message)
                        }
                        is CampaignRepositoryError.ResponseError -> {
                            // Response errors carry their message over but are reported as
                            // unexpected.
                            Timber.e("response error: code = ${repositoryError.code}, message = ${repositoryError.message}")
                            CampaignGetError.UnexpectedError(repositoryError.message)
                        }
                        is CampaignRepositoryError.UnexpectedResponseError -> {
                            // The full stack trace goes only to the log, while the caller receives
                            // the error's toString() as its message.
                            Timber.e(repositoryError.e.stackTraceToString())
                            CampaignGetError.UnexpectedError(repositoryError.toString())
                        }
                    }
                }
            }
    }
}
