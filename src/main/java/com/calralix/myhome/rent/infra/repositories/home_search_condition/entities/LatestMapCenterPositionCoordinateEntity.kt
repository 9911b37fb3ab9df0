/*
 * Converts a home group's map center position between its domain model and a flat storage record.
 * The companion's translate builds the record and joins the list of group ids into one
 * comma-separated string. The instance translate rebuilds the model by splitting that string back
 * into a list.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class LatestMapCenterPositionCoordinateEntity(
    val groupId: String,
    var latitude: Double,
    var longitude: Double
) : ModelTranslatable<HomeGroupPositionCoordinateModel> {
    override fun translate(): HomeGroupPositionCoordinateModel {
        return HomeGroupPositionCoordinateModel(
            groupId = this.groupId.split(","),
            positionCoordinate = PositionCoordinateModel(
                latitude = this.latitude,
                longitude = this.longitude
            )
        )
    }

    companion object : EntityTranslatable<
        HomeGroupPositionCoordinateModel,
        LatestMapCenterPositionCoordinateEntity> {
        override fun translate(input: HomeGroupPositionCoordinateModel): LatestMapCenterPositionCoordinateEntity {
            return LatestMapCenterPositionCoordinateEntity(
                groupId = input.groupId.joinToString(separator = ","),
                latitude = input.positionCoordinate.latitude,
                longitude = input.positionCoordinate.longitude,
            )
        }
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It stays "" until
     * assigned.
     */
    var id: String = ""
}
