package com.calralix.myhome.rent.domain.models.home_search_condition

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.model.KodawariOption

/**
 * Input for converting a HomeSearchConditionModel into the legacy search options.
 */
data class HomeSearchConditionConverterModel(
    val condition: HomeSearchConditionModel,
    val prefecture: AreaPrefectureModel?,
    val featureSearchOptions: List<KodawariOption>,
)
