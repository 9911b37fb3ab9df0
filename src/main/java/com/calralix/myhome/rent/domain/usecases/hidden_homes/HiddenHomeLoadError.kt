/*
 * Error for a failed hidden-home load, carrying a readable message.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

data class HiddenHomeLoadError(override val message: String) : Exception()
