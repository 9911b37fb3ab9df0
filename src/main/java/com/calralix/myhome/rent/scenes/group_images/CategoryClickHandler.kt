/*
 * Acts as a function of (destination id, category): it stores the tapped category in the
 * fragment's shared view model, then navigates the compose view's nav controller to that id.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel

class CategoryClickHandler(
    private val fragment: GatheredHomeImagesFragment,
    private val composeView: ComposeView
) : (Int, HomeImageCategoryModel) -> Unit {

    override fun invoke(navigationId: Int, categoryModel: HomeImageCategoryModel) {
        // Assigned before navigate is called, so it is set when navigation begins.
        fragment.sharedGroupImageViewModel.selectedCategory = categoryModel
        navigateToImageSlider(navigationId)
    }

    private fun navigateToImageSlider(navigationId: Int) {
        composeView.findNavController().navigate(navigationId)
    }
}
