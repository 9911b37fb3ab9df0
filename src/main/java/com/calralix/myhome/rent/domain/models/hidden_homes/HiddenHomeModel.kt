/*
 * A hidden home: its group, its psid and when it was hidden.
 */
package com.calralix.myhome.rent.domain.models.hidden_homes

import java.time.ZonedDateTime

data class HiddenHomeModel(
    val groupId: String,
    val psid: String,
    val hiddenAt: ZonedDateTime,
)
