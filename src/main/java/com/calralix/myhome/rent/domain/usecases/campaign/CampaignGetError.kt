/*
 * Campaign fetch failures as a sealed Exception hierarchy, each subtype overriding
 * Throwable.message with its own text.
 */
package com.calralix.myhome.rent.domain.usecases.campaign

sealed class CampaignGetError : Exception() {
    data class ConnectionError(override val message: String) : CampaignGetError()

    data class LogicError(override val message: String) : CampaignGetError()

    data class UnexpectedError(override val message: String) : CampaignGetError()
}
