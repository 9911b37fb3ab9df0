/*
 * Lists the failures a campaign fetch can report. Request and response failures carry a status
 * code and message, and unexpected responses wrap the exception that caused them.
 */
package com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces

sealed class CampaignRepositoryError : Throwable() {
    object ConnectionError : CampaignRepositoryError()
    data class RequestError(
        val code: Int,
        override val message: String,
    ) : CampaignRepositoryError()

    data class ResponseError(
        val code: Int,
        override val message: String,
    ) : CampaignRepositoryError()

    data class UnexpectedResponseError(val e: Exception) : CampaignRepositoryError()
}
