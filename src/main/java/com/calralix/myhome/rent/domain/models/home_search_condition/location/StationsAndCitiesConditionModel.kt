/*
 * Holds the chosen stations and cities that LocationConditionModel.StationsAndCities turns into
 * query codes and addresses.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.location

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel

data class StationsAndCitiesConditionModel(val stations: List<AreaStationModel>, val cities: List<AreaCityModel>)
