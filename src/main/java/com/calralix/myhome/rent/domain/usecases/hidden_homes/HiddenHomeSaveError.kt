/*
 * Holds a save failure's text as a throwable with data-class equality.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

data class HiddenHomeSaveError(override val message: String) : Exception()
