package com.calralix.myhome.rent.domain.models.inquiried_home

import com.calralix.myhome.rent.model.HomeInfo
import java.time.ZonedDateTime

/**
 * A home the user inquired about and when.
 */
data class InquiriedHomeModel(
    val home: HomeInfo,
    val inquiriedAt: ZonedDateTime,
)
