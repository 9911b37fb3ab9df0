package com.calralix.myhome.rent.domain.models.street_view

/**
 * The panoramas shown for a home: at the home itself (null when there is none) and at its
 * stations.
 */
data class StreetViewInfo(
    val aroundHomeStreetViewInfo: AroundHomeStreetViewInfo? = null,
    val aroundStationStreetViewInfoList: List<AroundStationStreetViewInfo> = emptyList(),
)
