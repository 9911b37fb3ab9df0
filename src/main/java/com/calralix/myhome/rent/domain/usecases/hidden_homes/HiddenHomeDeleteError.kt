/*
 * Error for a failed hidden-home deletion, carrying a readable message.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

data class HiddenHomeDeleteError(override val message: String) : Exception()
