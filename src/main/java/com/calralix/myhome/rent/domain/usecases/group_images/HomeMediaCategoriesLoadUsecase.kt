/*
 * Fixes the category-loading contract: a String input, a list of categories on success, and
 * HomeMediaCategoriesLoadError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HomeMediaCategoriesLoadUsecase: Usecase<String, List<HomeImageCategoryModel>, HomeMediaCategoriesLoadError>
