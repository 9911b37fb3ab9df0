package com.calralix.myhome.rent.domain.models.home_search_condition

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.model.HomeSearchOptions

/**
 * Input for converting the legacy search options into a HomeSearchConditionModel.
 */
data class HomeSearchOptionsConverterModel(
    val options: HomeSearchOptions,
    val prefecture: AreaPrefectureModel?,
    val featureSearchOptions: List<FeatureSearchOptionModel>,
)
