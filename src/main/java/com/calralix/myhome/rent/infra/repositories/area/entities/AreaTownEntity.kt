/*
 * Holds one town row of area data, built by fromTsvItems from a split TSV line and turned into the
 * domain model by translate.
 */
package com.calralix.myhome.rent.infra.repositories.area.entities

import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.Serializable

/**
 * TSVの列数は7列
 */
@Serializable
data class AreaTownEntity(
    val id: Int = 0,
    val cityCode: String,
    val cityName: String,
    val townCode: String,
    val townName: String,
    val prefectureCode: String,
    val cityGroupName: String,
    val townAreaNameFull: String,
) : ModelTranslatable<AreaTownModel> {

    /**
     * id, prefectureCode and townAreaNameFull are dropped, so the model gets five of the eight
     * fields.
     */
    override fun translate(): AreaTownModel {
        return AreaTownModel(
            cityCode = cityCode,
            cityName =  cityName,
            townCode = townCode,
            townName =  townName,
            cityGroupName = cityGroupName,
        )
    }

    companion object {
        /**
         * Items map by index 0 to 6; fewer than seven throws IndexOutOfBoundsException, extra
         * items are ignored, and id is fixed at 0.
         */
        fun fromTsvItems(tsvItems: List<String>): AreaTownEntity {
            return AreaTownEntity(
                id = 0,
                cityCode = tsvItems[0],
                cityName = tsvItems[1],
                townCode = tsvItems[2],
                townName = tsvItems[3],
                prefectureCode = tsvItems[4],
                cityGroupName = tsvItems[5],
                townAreaNameFull = tsvItems[6],
            )
        }
    }

}
