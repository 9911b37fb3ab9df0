/*
 * Fixes the generic Usecase to take no input (Unit) and yield feature option categories or a
 * FeatureSearchOptionsLoadError.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FeatureSearchOptionsLoadUsecase : Usecase<Unit, List<FeatureSearchOptionCategoryModel>, FeatureSearchOptionsLoadError>
