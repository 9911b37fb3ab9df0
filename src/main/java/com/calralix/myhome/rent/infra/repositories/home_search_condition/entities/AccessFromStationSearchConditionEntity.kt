/*
 * Entity form of the access-from-station search condition that stores the time option as its enum
 * constant name; translate() rebuilds the domain model and the companion's translate(input) builds
 * an entity from one.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class AccessFromStationSearchConditionEntity(
    var timeFromStation: String?,

    var isIncludeBusBoardingTime: Boolean = false
): ModelTranslatable<AccessFromStationSearchConditionModel> {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it, and the companion's translate never sets it.
     */
    var id: String = ""

    override fun translate(): AccessFromStationSearchConditionModel {
        // A null string gives a null option; a non-null string naming no
        // TimeFromStationSearchOptionModel constant makes valueOf throw IllegalArgumentException.
        val option = timeFromStation?.let { TimeFromStationSearchOptionModel.valueOf(it) }
        return AccessFromStationSearchConditionModel(
            option = option,
            isIncludeBusBoardingTime = isIncludeBusBoardingTime
        )
    }

    companion object: EntityTranslatable<AccessFromStationSearchConditionModel, AccessFromStationSearchConditionEntity> {
        override fun translate(input: AccessFromStationSearchConditionModel): AccessFromStationSearchConditionEntity {
            return AccessFromStationSearchConditionEntity(
                timeFromStation = input.option?.name,
                isIncludeBusBoardingTime = input.isIncludeBusBoardingTime
            )
        }
    }
}
